/*
 * Reads this app's own manifest metadata and version name through the Android PackageManager. Any
 * exception during a lookup becomes a default value instead of propagating. Every call queries the
 * package manager again, and nothing is cached.
 */
package com.stripe.stripeterminal.internal.common.appinfo

import android.content.Context
import android.content.pm.PackageManager

internal class AppInfoParser(
    private val context: Context
) {

    /**
     * Returns false when the key is absent, when the metadata bundle is null, or when the lookup
     * throws. A caller cannot tell a missing flag from an explicit false.
     */
    fun getMetadataBoolean(key: String): Boolean = with(context) {
        return try {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData?.getBoolean(key) ?: false
        } catch (e: Throwable) {
            false
        }
    }

    fun getMetadataString(key: String): String? = with(context) {
        return try {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData?.getString(key)
        } catch (e: Throwable) {
            null
        }
    }

    fun getAppVersion(): String = with(context) {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Manifest metadata keys that are meant to be passed to the two metadata getters above.
     */
    internal companion object {
        const val ENABLE_WISEPAD_3S_KEY = "com.stripe.stripeterminal.enable_wisepad3s"
        const val ENABLE_SHOPIFY_KEY = "com.stripe.stripeterminal.enable_shopify_readers"
        const val IS_REACT_NATIVE_SDK_KEY = "com.stripe.stripeterminal.is_react_native"
        const val REACT_NATIVE_SDK_VERSION_KEY = "com.stripe.stripeterminal.react_native_sdk_version"
    }
}
