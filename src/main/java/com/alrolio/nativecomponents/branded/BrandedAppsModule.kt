/*
 * Gives JavaScript two constants, the meta site id and a Google client id, plus a method that
 * stores or clears an override for the meta site id. The id is looked up in order: the current
 * activity's launchArgs bundle, then the value saved in preferences, then a string resource, and
 * finally an empty string. The values are worked out each time getConstants is called, so a saved
 * override only shows once the constants are read again.
 */
package com.alrolio.nativecomponents.branded

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.alrolio.persistency.preferences.WixSharedPreferences
import com.alrolio.utilities.getStringByName

class BrandedAppsModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    
    private val preferences = WixSharedPreferences(reactContext)

    override fun getName() = "BrandedApps"

    override fun getConstants(): MutableMap<String, Any> {
        return mutableMapOf(
            "msid" to getMsid(),
            "googleClientId" to getGoogleClientId()
        )
    }
    
    private fun getMsid(): String {
        return getMsidFromLaunchArgs() ?: getMsidFromPreferences() ?: getStringByName(reactContext, "metaSiteId", "")!!
    }

    private fun getMsidFromLaunchArgs(): String? {
        return reactContext.currentActivity?.intent?.getBundleExtra("launchArgs")?.getString("metaSiteOverride")
    }
    
    private fun getGoogleClientId(): String {
        return getStringByName(reactContext, "brandedGoogleClientId", "")!!
    }
    
    private fun getMsidFromPreferences(): String? {
        return preferences.getString("metaSiteOverride")
    }
    
    @ReactMethod
    fun overrideMetaSiteId(metaSiteId: String?, promise: Promise) {
        // A null id deletes the stored override, so the lookup falls through to the string
        // resource unless the launch args supply a value.
        when {
            metaSiteId != null -> preferences.putString("metaSiteOverride", metaSiteId)
            else -> preferences.remove("metaSiteOverride")
        }

        // Resolves with an empty string once the preference call returns, since the result carries
        // no data.
        promise.resolve("")
    }
}
