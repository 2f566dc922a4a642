/*
 * Builds string maps for monitoring. Error tags describe a throwable, and login step labels turn
 * flags into "true" or "false", fill a missing country from the device locale and name the login
 * version. Each call returns a new HashMap.
 */
package com.fenvevo.base.analytics.monitoring

import java.util.Locale
import javax.inject.Inject

open class PythiaLabelsAndTagsHelper @Inject constructor() {
    /**
     * With no throwable, both values are "n/a". Otherwise error_domain is the class's toString,
     * such as "class java.io.IOException", and error_reason is the cause's toString, or "n/a" when
     * there is no cause.
     */
    fun createErrorTags(errorDomain: Throwable? = null): Map<String, String> {
        return hashMapOf(
            "error_domain" to (errorDomain?.javaClass?.toString() ?: "n/a"),
            "error_reason" to (errorDomain?.cause?.toString() ?: "n/a"),
        )
    }

    fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
    ): Map<String, String> {
        val autoLoginString = if (isAutoLogin) "true" else "false"
        // A null country falls back to the default locale's country code.
        val countryCode = country ?: Locale.getDefault().country
        val success = if (isSuccess) "true" else "false"
        val version =
            if (isNewAuthLogin) {
                "app_auth"
            } else {
                "cube"
            }
        return hashMapOf(
            "failed_step" to step,
            "auto_login" to autoLoginString,
            "country_code" to countryCode,
            "success" to success,
            "login_version" to version,
        )
    }
}
