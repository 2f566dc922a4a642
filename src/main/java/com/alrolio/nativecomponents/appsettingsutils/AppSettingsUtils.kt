/*
 * Exposes a React Native method that opens the system's app details settings screen for this app's
 * own package, started from the application context.
 */
package com.alrolio.nativecomponents.appsettingsutils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

internal class AppSettingsUtils(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "AppSettingsUtils"
    }

    @ReactMethod
    fun openAppSettings() {
        reactApplicationContext?.apply {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // The new-task flag is needed because startActivity runs on the application
                // context rather than an activity, and Android refuses such a start without it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }
}
