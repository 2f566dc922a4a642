/*
 * Builds the React Native host for a NavigationApplication. It picks the Hermes engine, takes the
 * JavaScript entry module name from a string resource, and assembles every native package the
 * JavaScript side can call. getPackages joins three parts: a fixed list, the packages from
 * UiLibPackageList and, only when Google Play services report success, the Google Cast package.
 * The Square callback and the performance logger given to the constructor are passed on to their
 * packages. Three packages are kept as properties so that outside code can reach the same
 * instances that get registered, and developer support is switched off for this host.
 */
package com.alrolio

import branded.m70e47fe96c464d38a6e2529bfd9b96b7.perkylash.R

import cl.json.RNSharePackage

import com.BV.LinearGradient.LinearGradientPackage
import com.ReactNativeBlobUtil.ReactNativeBlobUtilPackage
import com.agontuk.RNFusedLocation.RNFusedLocationPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.alon.ReactNativeSpringboardShortcuts.RNSpringboardShortcutsPackage
import com.brentvatne.react.ReactVideoPackage
import com.christopherdro.RNPrint.RNPrintPackage
import com.dylanvann.fastimage.FastImageViewPackage
import com.emeraldsanto.encryptedstorage.RNEncryptedStoragePackage
import com.facebook.flipper.reactnative.FlipperPackage
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.shell.MainReactPackage
import com.facebook.reactnative.androidsdk.FBSDKPackage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.horcrux.svg.SvgPackage
import com.inprogress.reactnativeyoutube.ReactNativeYouTube
import com.learnium.RNDeviceInfo.RNDeviceInfo
import com.levelasquez.androidopensettings.AndroidOpenSettingsPackage
import com.mkuczera.RNReactNativeHapticFeedbackPackage
import com.ovalmoney.fitness.RNFitnessPackage
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage
import com.reactlibrary.RNImageRounderPackage
import com.reactlibrary.scanner.ScannerViewPackage
import com.reactnative.googlecast.GoogleCastPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.clipboard.ClipboardPackage
import com.reactnativecommunity.cookies.CookieManagerPackage
import com.reactnativecommunity.geolocation.GeolocationPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.rctaudiotoolkit.AudioPackage
import com.reactnativecommunity.slider.ReactSliderPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativeescposprinter.EscPosPrinterPackage
import com.reactnativegooglesignin.RNGoogleSigninPackage
import com.dranovio.HeadlessWebviewPackage
import com.reactnativemmkv.MmkvPackage
import com.reactnativenavigation.NavigationApplication
import com.reactnativenavigation.react.NavigationPackage
import com.reactnativenavigation.react.NavigationReactNativeHost
import com.reactnativepagerview.PagerViewPackage
import com.reactnativeperflogger.PerfLoggerPackage
import com.reactnativeperflogger.RNPerfLogger
import com.garlanex.SharedStoragePackage
import com.dorterel.StripePosPackage
import com.rnappauth.RNAppAuthPackage
import com.rnfs.RNFSPackage
import com.rnmaps.maps.MapsPackage
import com.rpt.reactnativecheckpackageinstallation.CheckPackageInstallationPackage
import com.rssignaturecapture.RSSignatureCapturePackage
import com.sayem.keepawake.KCKeepAwakePackage
import com.shopify.reactnative.flash_list.ReactNativeFlashListPackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.vonovak.AddCalendarEventPackage
import com.wenkesj.voice.VoicePackage
import com.alrolio.appinfo.AppInfoPackage
import com.alrolio.drawevents.DrawEventsPackage
import com.alrolio.chime.RNChimePackage
import com.alrolio.nativecomponents.appsettingsutils.AppSettingsUtilsPackage
import com.alrolio.nativecomponents.branded.BrandedAppsPackage
import com.alrolio.nativecomponents.cellulardata.CellularDataPackage
import com.alrolio.nativecomponents.i18n.WixRTLPackage
import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePackage
import com.alrolio.nativecomponents.restartmanager.RestartAppManagerPackage
import com.alrolio.nativecomponents.rndevicedata.RNDeviceDataPackage
import com.alrolio.nativecomponents.scaleview.react.ScaleViewPackage
import com.alrolio.nativecomponents.sendcall.SendCallPackage
import com.alrolio.nativecomponents.sendsms.SendSMSPackage
import com.alrolio.nativecomponents.shareutils.ShareUtilsPackage
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.alrolio.nativecomponents.square.SquarePosPackage
import com.alrolio.nativecomponents.storeReviewManager.StoreReviewPackage
import com.alrolio.nativecomponents.utilities.UtilitiesPackage
import com.alrolio.nativecomponents.videoview.ReactVideoViewPackage
import com.alrolio.pagedcontacts.PagedContactsPackage
import com.alrolio.reactnativenotifications.RNNotificationsPackage
import com.alrolio.reactnativesumuppos.ReactNativeSumupPosPackage
import com.alrolio.reactnativeuilib.UiLibPackageList
import com.alrolio.rntextsize.WixRNTextSizePackage
import com.alrolio.social.RNSocialPackage
import com.belmeria.BelmeRiaPackage
import com.zmxv.RNSound.RNSoundPackage
import com.zoontek.rnpermissions.RNPermissionsPackage

import fr.greweb.reactnativeviewshot.RNViewShotPackage

import io.branch.rnbranch.RNBranchPackage
import io.invertase.firebase.analytics.ReactNativeFirebaseAnalyticsPackage
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage
import io.sentry.react.RNSentryPackage

import org.linusu.RNGetRandomValuesPackage
import org.pgsqlite.SQLitePluginPackage
import org.wonday.orientation.OrientationPackage
import org.wonday.pdf.RNPDFPackage

import galvovia.RNStarPrntPackage

import wix.com.mediamanager.react_module.RNMediaManagerPackage

/**
 * The host the application gives to React Native. navigationApplication goes only to the parent
 * class. posCallback is passed into SquarePosPackage and perfLogger into PerfLoggerPackage each
 * time getPackages builds its list.
 */
class EngineRN(
    navigationApplication: NavigationApplication,
    private val posCallback: SquarePosCallback,
    private val perfLogger: RNPerfLogger,
) : NavigationReactNativeHost(navigationApplication) {

    /**
     * These three packages are created once per host and reused by getPackages, so every list it
     * returns holds these same instances. All other packages are built anew on each call. Because
     * these are public, other code can reach the exact instance that React Native registered.
     */
    val appInfoPackage = AppInfoPackage()
    val smsPackage = SendSMSPackage()
    val stripePackage = StripePosPackage()

    /**
     * Returns a new HermesExecutorFactory on each call, so the JavaScript bundle runs on the
     * Hermes engine instead of the default executor.
     */
    override fun getJavaScriptExecutorFactory(): JavaScriptExecutorFactory = HermesExecutorFactory()

    /**
     * Builds the full package list in a fixed order: the inline list, then the UI library
     * packages, then at most one Google Cast package. Nothing is cached, so each call builds new
     * objects for all but the three property packages and runs the Play services check again.
     */
    override fun getPackages(): List<ReactPackage> {
        // The order here is the registration order. Some entries need context: NavigationPackage
        // receives this host and RNNotificationsPackage receives the application. When adding a
        // package, check that its native modules don't reuse a name already registered by an entry
        // here. React Native does not allow two modules with one name unless a module declares
        // that it may override the other.
        val packages: List<ReactPackage> = listOf (
            MainReactPackage(),
            WixRTLPackage(),
            NavigationPackage(this),
            BrandedAppsPackage(),
            ReactNativeYouTube(),
            RNGoogleSigninPackage(),
            RNImageRounderPackage(),
            RNDeviceInfo(),
            RNSocialPackage(),
            BelmeRiaPackage(),
            ReactVideoViewPackage(),
            RNSharePackage(),
            ShareUtilsPackage(),
            RNNotificationsPackage(getApplication()),
            LinearGradientPackage(),
            RNCWebViewPackage(),
            SquarePosPackage(posCallback, "YOUR_SQUARE_APPLICATION_ID"),
            RNFSPackage(),
            LottiePackage(),
            AppSettingsUtilsPackage(),
            ScaleViewPackage(),
            RNSoundPackage(),
            RNGestureHandlerPackage(),
            StoreReviewPackage(),
            smsPackage,
            FBSDKPackage(),
            ReactVideoPackage(),
            RNSentryPackage(),
            RestartAppManagerPackage(),
            CheckPackageInstallationPackage(),
            AddCalendarEventPackage(),
            RNBranchPackage(),
            RNMediaManagerPackage(),
            UtilitiesPackage(),
            DrawEventsPackage(),
            WixRNTextSizePackage(),
            RNDeviceDataPackage(),
            SvgPackage(),
            SQLitePluginPackage(),
            AsyncStoragePackage(),
            MmkvPackage(),
            NetInfoPackage(),
            ReactNativeFlashListPackage(),
            ReactSliderPackage(),
            PagedContactsPackage(),
            AndroidOpenSettingsPackage(),
            RNReactNativeHapticFeedbackPackage(),
            CameraRollPackage(),
            AudioPackage(),
            RNDateTimePickerPackage(),
            ReactNativeFirebaseAppPackage(),
            ReactNativeFirebaseAnalyticsPackage(),
            RNSpringboardShortcutsPackage(),
            ScannerViewPackage(),
            ClipboardPackage(),
            RNPrintPackage(),
            RNStarPrntPackage(),
            RNViewShotPackage(),
            ReactNativeSumupPosPackage(),
            PerfLoggerPackage(perfLogger),
            SendCallPackage(),
            FlipperPackage(),
            appInfoPackage,
            CellularDataPackage(),
            CookieManagerPackage(),
            FastImageViewPackage(),
            MapsPackage(),
            SharedStoragePackage(),
            GeolocationPackage(),
            RNFusedLocationPackage(),
            OrientationPackage(),
            stripePackage,
            RNFitnessPackage(),
            RNAppAuthPackage(),
            RSSignatureCapturePackage(),
            RNEncryptedStoragePackage(),
            PagerViewPackage(),
            EscPosPrinterPackage(),
            RNChimePackage(),
            RNGetRandomValuesPackage(),
            EmptyPackage(),
            HeadlessWebviewPackage(),
            InterfaceStylePackage(),
            ReanimatedPackage(),
            KCKeepAwakePackage(),
            RNPermissionsPackage(),
            RNPDFPackage(),
            ReactNativeBlobUtilPackage(),
            VoicePackage(),
        )

        // The list plus operator makes a new list. If the Play services check fails, the last term
        // is empty and the result is only the inline list followed by the UI library packages.
        val packagesPossiblyWithGoogleCast = packages +
            UiLibPackageList(application).packageList + getPossibleGoogleCastPackage()

        return packagesPossiblyWithGoogleCast
    }

    /**
     * The entry module name comes from the javascript_root string in the imported R class, so that
     * resource sets the JavaScript entry point, not this code.
     */
    override fun getJSMainModuleName(): String {
        return application.resources.getString(R.string.javascript_root)
    }

    /**
     * Returns a one-element list with GoogleCastPackage only when isGooglePlayServicesAvailable
     * reports ConnectionResult.SUCCESS. Any other result, such as services missing, disabled or
     * needing an update, gives an empty list. In that case the cast module is not registered, and
     * JavaScript cannot rely on it being present.
     */
    private fun getPossibleGoogleCastPackage(): List<ReactPackage> {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS) {
            return listOf(GoogleCastPackage())
        }
        return emptyList()
    }

    /**
     * Always returns false, so React Native developer support, such as the dev menu and loading
     * from a packager, is off for this host in every build type.
     */
    override fun getUseDeveloperSupport(): Boolean {
        return false
    }
}
