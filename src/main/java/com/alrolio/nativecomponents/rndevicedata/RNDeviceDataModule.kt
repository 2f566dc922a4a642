/*
 * Collects device, app, locale and display facts into one constant map for React Native JavaScript
 * under the name RNDeviceData. getConstants reads every value when it runs, through the private
 * helpers below. Several helpers share the primary configuration locale, and deviceCountry is read
 * both directly and again by the metric-system check. Safe area insets are fixed at zero rather
 * than measured.
 */
package com.alrolio.nativecomponents.rndevicedata

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import android.util.DisplayMetrics
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.dorterel.isEmulator
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.TimeZone

class RNDeviceDataModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getConstants(): Map<String, Any> {
        val constants = mutableMapOf<String, Any>()
        constants.apply {
            put("systemVersion", Build.VERSION.RELEASE)
            put("isEmulator", isEmulator())

            put("appVersion", context.packageManager.getPackageInfo(context.packageName,0).versionName)

            // Joins the version name and version code, so name "1.4" with code 27 gives "1.4.27".
            put("readableAppsVersion", context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    + "." + context.packageManager.getPackageInfo(context.packageName, 0).versionCode)


            put("deviceLocale", findDeviceLocale())
            put("model", Build.MODEL)
            put("bundleId", context.packageName)
            put("isTablet", isTablet)
            put("brand", Build.BRAND)
            // ANDROID_ID is the per-device identifier from secure settings.
            put("uniqueId", Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID))
            put("systemManufacturer", Build.MANUFACTURER)
            put("deviceCountry", deviceCountry)
            put("timezone", TimeZone.getDefault().id)

            // Safe area insets are not computed here and are always reported as 0
            put("safeAreaTopInset", 0)
            put("safeAreaBottomInset", 0)

            put("uses24HourClock", DateFormat.is24HourFormat(context))
            put("usesMetricSystem", isUsingMetricSystem())
            put("numberFormatSettings", getNumberFormatSettings())




        }
        return constants
    }

    private fun getLocale(): Locale {
        // Index 0 is the user's primary locale in the configuration's locale list.
        return context.resources.configuration.locales[0]
    }


    private fun findDeviceLocale(): String {
        // Produces a BCP 47 tag, for example "en-US".
        return getLocale().toLanguageTag()
    }


    override fun getName(): String {
        return "RNDeviceData"
    }

    private val isTablet: Boolean
        get() {

            // The mask keeps only the screen-size bits of screenLayout, so it can be compared with
            // the size constants.
            val screenLayout: Int = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val isLargeScreen = screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                    screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE

            val densityDpi = context.resources.displayMetrics.densityDpi

            // A device counts as a tablet only when both the screen is large or extra-large and
            // the density is one of the listed values; any other density yields false.
            return isLargeScreen && (densityDpi == DisplayMetrics.DENSITY_MEDIUM || densityDpi == DisplayMetrics.DENSITY_HIGH || densityDpi == DisplayMetrics.DENSITY_MEDIUM || densityDpi == DisplayMetrics.DENSITY_TV || densityDpi == DisplayMetrics.DENSITY_XHIGH)
        }

    private val deviceCountry: String
        get() {
            // With telephony, the network's country ISO code is upper-cased, so "us" becomes "US";
            // otherwise the locale's country is used.
            return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.networkCountryIso.uppercase(Locale.US)
            } else {
                context.resources.configuration.locales[0].country

            }

        }



    private fun isUsingMetricSystem(): Boolean {
        val list = arrayOf("LR", "MM", "US")
        // The country is matched exactly against these three codes; any other value, including one
        // that differs only in case, counts as metric.
        return !list.contains(deviceCountry)
    }

    private fun getNumberFormatSettings(): WritableMap {
        val numberFormatSettings = Arguments.createMap()
        val locale = getLocale()
        // The separators follow the locale: a German locale gives decimal "," and grouping ".",
        // while US English gives "." and ",".
        val decimalFormatSymbols = DecimalFormatSymbols(locale)
        numberFormatSettings.putString("decimalSeparator", decimalFormatSymbols.decimalSeparator.toString())
        numberFormatSettings.putString("groupingSeparator", decimalFormatSymbols.groupingSeparator.toString())
        return numberFormatSettings
    }
}
