/*
 * Hosts the React Native navigation UI and keeps a splash visible until the navigator has
 * rendered. Depending on a manifest flag it uses either the system splash API or a plain splash
 * layout. It also colours the status bar and starts the Cast context when Play Services is
 * present. Each start turns a notification-preferences launch into a deep link, prepares WebView
 * for the current process and starts a link session from the intent's data. Activity results and
 * permission results go to the application object. Cookies are flushed on stop, and configuration
 * changes are rebroadcast.
 */
package com.alrolio

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import branded.m70e47fe96c464d38a6e2529bfd9b96b7.perkylash.R
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.reactnativenavigation.NavigationActivity
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.utilities.logw
import io.branch.rnbranch.RNBranchModule
import java.util.UUID

class MainActivity : NavigationActivity() {
    /**
     * Counts retries of setWebContentsDebuggingEnabled and is capped at 2, so a failing call runs
     * at most three times. It is never reset, so repeated onStart calls share one retry budget.
     */
    private var webViewInitAttemptsCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        Utilities.saveActivityStartTime()
        val useSplashScreenAPI = shouldUseSplashScreenAPI()
        if (useSplashScreenAPI) {
            // The condition is re-checked while the splash is shown, so the splash stays until
            // navigator.isRendered turns true.
            installSplashScreen().setKeepOnScreenCondition {
                !isReady()
            }
        }
        // installSplashScreen has to run before super.onCreate, which is why it comes first here.
        super.onCreate(savedInstanceState)
        if (!useSplashScreenAPI) {
            // Without the splash API, this layout stands in as the splash until navigation
            // replaces the content.
            setContentView(R.layout.splash)
        }
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The status bar colour set below only takes effect when the window draws system bar
            // backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.appColor)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        guardedInitialiseCastContext()
    }

    private fun isReady() = navigator.isRendered
    /**
     * The flag counts as on only when the meta-data integer is exactly 1. A missing key reads as
     * 0, which selects the plain splash layout.
     */
    private fun shouldUseSplashScreenAPI() = with(packageManager) {
        getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData.getInt("com.alrolio.usesplashscreenapi") == 1
    }

    private fun isGooglePlayServicesAvailable() =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS

    /**
     * The Cast context is requested only when Play Services reports SUCCESS. Any exception is
     * logged as a warning, so the activity keeps running without Cast.
     */
    private fun guardedInitialiseCastContext()
    {
        if(isGooglePlayServicesAvailable())
        {
            try {
                CastContext.getSharedInstance()
            }
            catch (e: Exception)
            {
                logw("Failed to CastContext.getSharedInstance")
            }
        }
    }
    /**
     * The notification check runs first because it can rewrite intent.data. The session started
     * below then receives the rewritten URI.
     */
    override fun onStart() {
        super.onStart()
        navigateToNotificationSettingsIfNeed()
        setupWebView()
        RNBranchModule.initSession(this.intent?.data, this)
    }

    private fun setupWebView() {
        // From API 28, WebView in a secondary process needs its own data directory suffix, so the
        // main process, whose name equals packageName, is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (r: RuntimeException) {
                    logw("Thrown exception in WebView.setDataDirectorySuffix(\"$processName\")")
                    // If the process-name suffix is rejected, a random UUID is used instead, so
                    // that process gets a different data directory on each such failure.
                    WebView.setDataDirectorySuffix(UUID.randomUUID().toString())
                }
            }
        }
        setWebContentsDebuggingEnabled()
    }

    /**
     * A RuntimeException reschedules the call 100 ms later on the current thread's looper.
     * Example: failures at about 0 ms and 100 ms give retries 1 and 2, and a third failure at
     * about 200 ms is logged.
     */
    private fun setWebContentsDebuggingEnabled() {
        try {
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (r: RuntimeException) {
            if (webViewInitAttemptsCount < 2) {
                webViewInitAttemptsCount++
                val mainHandler = Handler(checkNotNull(Looper.myLooper()))
                mainHandler.postDelayed(
                    { setWebContentsDebuggingEnabled() },
                    100
                )
            } else {
                Log.e(
                    "MainActivity",
                    "error while WebView.setWebContentsDebuggingEnabled",
                    r
                )
            }
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means the next onStart reads the newest launch data.
        this.intent = intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only when the application context is a WixApplication; otherwise
        // they are dropped.
        val app = applicationContext as? WixApplication
        app?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val app = applicationContext as? WixApplication
        app?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        super.onStop()
        // Writes in-memory cookies to persistent storage whenever the activity stops being
        // visible.
        CookieManager.getInstance().flush()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sends an app-wide broadcast with action "onConfigurationChanged" and the Configuration
        // as the "newConfig" extra.
        val intent = Intent("onConfigurationChanged")
        intent.putExtra("newConfig", newConfig)
        sendBroadcast(intent)
    }

    private fun navigateToNotificationSettingsIfNeed() {
        // This category marks a launch from the system's per-app notification settings entry.
        if (intent.hasCategory("android.intent.category.NOTIFICATION_PREFERENCES")) {
            val deepLink = "notification-settings"
            setInitialDeepLink(deepLink)
            emitNavigateToDeepLink(deepLink)
        }
    }

    private fun setInitialDeepLink(deepLink: String) {
        // The intent is turned into a VIEW of the relative URI "notification-settings", which
        // later readers of intent.data see as a deep link.
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(deepLink)
    }

    private fun emitNavigateToDeepLink(deepLink: String) {
        val app = applicationContext as? WixApplication
        // Each step is null-safe, so before a React context exists nothing is emitted and only the
        // rewritten intent carries the deep link.
        app?.reactNativeHost?.reactInstanceManager?.currentReactContext?.getJSModule(
            RCTDeviceEventEmitter::class.java
        )?.emit("navigateTo", deepLink)
    }
}
