/*
 * Application object that builds the React Native host before parent setup, then configures
 * interface style, RTL, notification storage, the HTTP client factory and orientation tracking. It
 * registers itself for React instance events. Activity results that arrive before a React context
 * exists are queued. When the context is initialized, extra bundles are loaded and the queue is
 * replayed in arrival order. It also supplies push notification objects, the navigation gateway
 * and the file provider authority, and stores the latest FCM token.
 */
package com.alrolio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cl.json.ShareApplication
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.i18nmanager.I18nUtil
import com.facebook.react.modules.network.OkHttpClientProvider
import com.reactnativenavigation.NavigationApplication
import com.reactnativenavigation.react.ReactGateway
import com.reactnativeperflogger.RNPerfLogger
import com.alrolio.activity.PendingActivityResult
import com.alrolio.nativecomponents.i18n.WixI18n
import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePreferences
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.notifications.DefaultDispatcherProvider
import com.alrolio.notifications.WixNotificationManager
import com.alrolio.notifications.WixPushNotification
import com.alrolio.notifications.WixPushNotificationsDrawer
import com.alrolio.notifications.storage.actions.RoomNotificationStorageActions
import com.alrolio.notifications.storage.db.WixNotificationsDB
import com.alrolio.okhttp.WixOkHttpClientFactory
import com.alrolio.reactnativenotifications.core.AppLaunchHelper
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade
import com.alrolio.reactnativenotifications.core.AppLifecycleFacadeHolder
import com.alrolio.reactnativenotifications.core.JsIOHelper
import com.alrolio.reactnativenotifications.core.notification.INotificationsApplication
import com.alrolio.reactnativenotifications.core.notification.IPushNotification
import com.alrolio.reactnativenotifications.core.notificationdrawer.INotificationsDrawerApplication
import com.alrolio.reactnativenotifications.core.notificationdrawer.IPushNotificationsDrawer
import com.alrolio.reactnativenotifications.fcm.IFcmTokenListenerApplication
import com.alrolio.utilities.DetoxInspectorInitializer
import io.branch.referral.Branch
import org.wonday.orientation.OrientationActivityLifecycle

class WixApplication : NavigationApplication(), INotificationsApplication,
    INotificationsDrawerApplication, ShareApplication, ReactInstanceEventListener,
    IFcmTokenListenerApplication {
    /**
     * One instance is handed to the host and also receives every activity result in
     * handleActivityResult.
     */
    private val posCallback = SquarePosCallback()
    /**
     * Holds results that arrived while no React context existed. They are drained and cleared in
     * onReactContextInitialized.
     */
    private val pendingResults = ArrayList<PendingActivityResult>()
    /**
     * Re-read on each access, so it is null until the instance manager has created a context.
     */
    private val currentReactContext: ReactContext?
        get() = reactNativeHost.reactInstanceManager.currentReactContext
    /**
     * Assigned in onCreate before super.onCreate; reading it through getReactNativeHost earlier
     * would throw.
     */
    private lateinit var engineRNHost: EngineRN
    private var perfLogger: RNPerfLogger? = null

    @Volatile
    var fcmToken: String = ""
        private set

    companion object {
        // Record the app start time when the class is loaded
        init {
            Utilities.saveAppStartTime()
        }

        private fun initializeFlipper(context: Context, reactInstanceManager: ReactInstanceManager) {
        }
    }

    override fun onCreate() {
        System.loadLibrary("c++_shared")
        DetoxInspectorInitializer.initialize(this)
        perfLogger = RNPerfLogger()
        // The host is built before super.onCreate, so parent setup that asks for the React Native
        // host finds it. perfLogger is non-null here because it was set on the previous line.
        engineRNHost = EngineRN(this, posCallback, perfLogger!!)
        super.onCreate()

        // Make the code cache directory read-only
        codeCacheDir.setReadOnly()
        InterfaceStylePreferences.loadAndApplyStyleOverride(baseContext)
        checkAndSetRTLSettings()
        // Registering here is what makes onReactContextInitialized run, and that is the only place
        // pending results are drained.
        reactNativeHost.reactInstanceManager.addReactInstanceEventListener(this)
        Branch.getAutoInstance(this)
        WixNotificationManager.getInstance().initialize(
                baseContext,
                RoomNotificationStorageActions(
                        WixNotificationsDB.getInstance(baseContext).wixNotificationsDAO(),
                        DefaultDispatcherProvider()
                )
        )
        // OkHttpClientProvider uses this factory for the clients it builds from now on.
        OkHttpClientProvider.setOkHttpClientFactory(WixOkHttpClientFactory(baseContext));
        registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance())
        Utilities.saveAppOnCreateCompletionTime()
        initializeFlipper(this, reactNativeHost.reactInstanceManager)
    }

    private fun checkAndSetRTLSettings() {
        val i18n = WixI18n;
        // I18nUtil is only touched when an RTL preference is stored. Both allow and force then get
        // the same value; for example, isRTL false sets both to false.
        if (i18n.hasRTL(baseContext)) {
            val value = i18n.isRTL(baseContext)
            I18nUtil.getInstance().allowRTL(baseContext, value)
            I18nUtil.getInstance().forceRTL(baseContext, value)
        }
    }

    override fun getReactNativeHost(): ReactNativeHost = engineRNHost

    // INotificationsApplication
    override fun getPushNotification(
            context: Context,
            bundle: Bundle,
            defaultFacade: AppLifecycleFacade,
            defaultAppLaunchHelper: AppLaunchHelper
    ): IPushNotification =
            WixPushNotification(
                    context,
                    bundle,
                    AppLifecycleFacadeHolder.get(),
                    JsIOHelper()
            )
    // INotificationsApplication

    // INotificationsDrawerApplication
    override fun getPushNotificationsDrawer(
            context: Context,
            defaultAppLaunchHelper: AppLaunchHelper
    ): IPushNotificationsDrawer = WixPushNotificationsDrawer(context)

    // INotificationsDrawerApplication

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Example: a result at cold start, before any context exists, is queued. The same result
        // after initialization is handled at once.
        if (currentReactContext != null) {
            handleActivityResult(requestCode, resultCode, data)
        } else {
            pendingResults.add(PendingActivityResult(requestCode, resultCode, data))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Both packages get every permission result; the first call does not pass requestCode.
        engineRNHost.smsPackage.onRequestPermissionsResult(permissions, grantResults)
        engineRNHost.stripePackage.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * For package "a.b" this yields "a.b.provider".
     */
    override fun getFileProviderAuthority(): String = "${applicationContext.packageName}.provider"

    override fun onReactContextInitialized(context: ReactContext) {
        MultiBundleLoader.loadModuleBundles(context)
        // Bundles load before queued results are replayed. Clearing afterward keeps a result from
        // being replayed twice.
        for (result in pendingResults) {
            handleActivityResult(result.requestCode, result.resultCode, result.data)
        }
        pendingResults.clear()
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to both receivers regardless of requestCode, and each one decides
        // whether it applies.
        posCallback.onActivityResult(requestCode, resultCode, data)
        engineRNHost.smsPackage.onActivityResult(requestCode, resultCode, data)
    }

    override fun createReactGateway(): ReactGateway {
        val gateway = WixReactGateway(reactNativeHost)
        // The lambda captures the gateway, so appInfoPackage checks the live activity state on
        // each call.
        engineRNHost.appInfoPackage.activitiesExistChecker = { gateway.activitiesExist() }
        return gateway
    }

    override fun onNewFCMToken(token: String) {
        fcmToken = token
    }
}
