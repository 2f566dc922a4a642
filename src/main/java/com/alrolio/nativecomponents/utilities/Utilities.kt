/*
 * Bridge module giving JS native helpers: startup timestamps kept in a shared companion, an
 * email-app chooser, channel, user-id and permission calls passed to the shared notification
 * manager singleton, launching-intent extras, the app's display name, and opening links with a
 * store fallback. Most methods answer through a Promise, and activity-based ones do nothing
 * without a current activity.
 */
package com.alrolio.nativecomponents.utilities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import branded.m70e47fe96c464d38a6e2529bfd9b96b7.perkylash.R
import com.alrolio.notifications.WixNotificationManager

class Utilities(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {

    /**
     * Timestamps live in the companion so startup code can record them before any module instance
     * exists; each stays 0 until its save method runs, and a later call overwrites it.
     */
    companion object {
        private var appStartTime: Long = 0L
        private var activityStartTime: Long = 0L
        private var appOnCreateCompletionTime: Long = 0L

        fun saveAppStartTime() {
            appStartTime = System.currentTimeMillis()
        }

        fun saveActivityStartTime() {
            activityStartTime = System.currentTimeMillis()
        }

        fun saveAppOnCreateCompletionTime() {
            appOnCreateCompletionTime = System.currentTimeMillis()
        }
    }

    override fun getName(): String {
        return "Utilities"
    }

    @ReactMethod
    fun getAppStartTime(promise: Promise?) = promise?.resolve(appStartTime.toString().toDouble())

    @ReactMethod
    fun getActivityStartTime(promise: Promise?) =
        promise?.resolve(activityStartTime.toString().toDouble())

    @ReactMethod
    fun getAppOnCreateCompletionTime(promise: Promise?) =
        promise?.resolve(appOnCreateCompletionTime.toString().toDouble())

    @ReactMethod
    fun launchAndroidMailApp(emailAppPickerTitle: String?): Intent {
        // ACTION_MAIN with CATEGORY_APP_EMAIL matches apps registered as email clients, and the
        // chooser, titled by the argument, lets the user pick one.
        val emailIntent = Intent(Intent.ACTION_MAIN)
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        currentActivity?.startActivity(Intent.createChooser(emailIntent, emailAppPickerTitle))
        return emailIntent
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @ReactMethod
    fun setNotificationChannels(input: ReadableArray) {
        WixNotificationManager.getInstance().setNotificationChannels(input)
    }

    @ReactMethod
    fun setUserIdOnRegister(input: String?) {
        WixNotificationManager.getInstance().setUserIdOnRegister(input)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @ReactMethod
    fun getDetailedPushPermissionState(promise: Promise) {
        val state = WixNotificationManager.getInstance().getDetailedPushPermissionState()
        promise.resolve(state)
    }

    @ReactMethod
    fun getLaunchIntentStringExtra(key: String, promise: Promise) {
        if (currentActivity != null) {
            // Resolves with null when the launching intent has no string extra under the key.
            promise.resolve(currentActivity!!.intent.getStringExtra(key))
        } else {
            promise.reject("NO_ACTIVITY", "No Activity")
        }
    }

    @ReactMethod
    fun appDisplayName(promise: Promise?) {
        promise?.resolve(reactApplicationContext.applicationContext?.getString(R.string.app_name))
    }

    @ReactMethod
    fun sendUrlIntent(url: String?, promise: Promise?) {
        if (url == null) {
            promise?.reject("URL_INTENT_ERROR", "'url' must be not null");
            return
        }

        try {
            // URI_INTENT_SCHEME lets intent: URIs carry package, extras and flags; the next lines
            // then drop the explicit component and selector, require the browsable category and
            // remove every URI permission-grant flag, so only activities accepting browsable links
            // can receive it and no content access is granted.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            currentActivity?.startActivity(intent)
            promise?.resolve(true)
        } catch (e: ActivityNotFoundException) {
            try {
                val packageName = regex.find(url)?.groups?.get(1)?.value;
                currentActivity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
                promise?.resolve(true)
            } catch (e: Exception) {
                promise?.reject("URL_INTENT_ERROR", "Error during opening an App Market app", e);
            }
        } catch (e: Exception) {
            promise?.reject("Error during sending intent", e)
        }
    }
}
