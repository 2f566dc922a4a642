/*
 * Stores and reads Intent extras by key, checking the type on read.
 */
package ly.img.android.pesdk.kotlin_extension

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

/** Reads and writes typed Intent extras (Parcelable or Serializable values). */
object IntentHelper {
    /**
     * Returns null when the extra is missing or is not an instance of type.
     */
    @Suppress("DEPRECATION")
    fun read(intent: Intent, key: String, type: KClass<*>): Any? = intent.extras?.get(key)?.takeIf { type.isInstance(it) }

    fun <T : Any> write(intent: Intent, key: String, type: KClass<T>, value: T?) {
        // Null removes the key. Parcelable is tested before Serializable, so a value that is both
        // is stored as a Parcelable.
        when (value) {
            null -> intent.removeExtra(key)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("${type.simpleName} can't be stored in an Intent")
        }
    }
}
