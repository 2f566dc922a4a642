/*
 * Stores one application context once initSDK is called; the getters throw until then.
 */
package ly.img.android

import android.content.Context
import android.content.res.Resources

/** Holds the application context the editor runs in. */
object IMGLY {
    private var appContext: Context? = null

    @JvmStatic
    fun initSDK(context: Context) {
        // Keeps the application context rather than an Activity, and falls back to the given
        // context if it has none.
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getAppContext(): Context = appContext ?: throw IllegalStateException("IMGLY.initSDK was not called")

    @JvmStatic
    fun getAppResource(): Resources =
        getAppContext().resources
}
