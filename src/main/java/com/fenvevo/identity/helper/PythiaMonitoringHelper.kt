/*
 * Records login-step failures and token-refresh outcomes as INFO events through
 * PythiaMonitoringLogger. Each method builds a label map and wraps it in a metric with
 * createMetricWithLabels. It then builds tags from the optional Throwable with createErrorTags and
 * logs one PythiaLogEvent. The two failure methods share the "mobile_login_steps" metric and
 * differ only in the step string they pass to the label helper, while token refresh builds its
 * labels by hand.
 */
package com.fenvevo.identity.helper

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

internal open class PythiaMonitoringHelper @Inject constructor(
    private val pythiaLogger: PythiaMonitoringLogger,
    private val pythiaLabelsAndTagsHelper: PythiaLabelsAndTagsHelper
) : MonitoringHelper {

    companion object {
        const val PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH = "mobile_identity_token_refresh"
        const val PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH = "Mobile Identity Token Refresh"
        const val PYTHIA_LOG_INVALID_TOKEN: String = "invalid_token"
        const val PYTHIA_LOG_ERROR_TYPE: String = "error_type"
    }

    /**
     * Same event shape as logFailedGetDiscoveryConfig, with the step string "auth".
     */
    override fun logFailedAuth(errorDomain: Throwable?) {
        val labels = pythiaLabelsAndTagsHelper.createMobileLoginStepMetricLabels(
            false,
            "auth",
            null,
            false,
            true
        )
        val metric = pythiaLogger.createMetricWithLabels("mobile_login_steps", labels)
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(errorDomain)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                LogType.INFO,
                "Mobile Login Steps",
                tags,
                metric
            )
        )
    }

    /**
     * Same event shape as logFailedAuth, with the step string "getDiscoveryConfig".
     */
    override fun logFailedGetDiscoveryConfig(errorDomain: Throwable?) {
        val labels = pythiaLabelsAndTagsHelper.createMobileLoginStepMetricLabels(
            false,
            "getDiscoveryConfig",
            null,
            false,
            true
        )
        val metric = pythiaLogger.createMetricWithLabels("mobile_login_steps", labels)
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(errorDomain)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                LogType.INFO,
                "Mobile Login Steps",
                tags,
                metric
            )
        )
    }

    override fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable?) {
        val labels = HashMap<String, String>()
        // For example, success gives success=true and error_type=n/a. A failure gives
        // success=false and error_type=invalid_token whatever errorDomain holds, so the actual
        // cause shows up only in the tags.
        labels["success"] = if (isSuccess) "true" else "false"
        labels[PYTHIA_LOG_ERROR_TYPE] = if (isSuccess) "n/a" else PYTHIA_LOG_INVALID_TOKEN
        val metric = pythiaLogger.createMetricWithLabels(
            PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH,
            labels
        )
        // Tags are built even on success, and a null errorDomain is allowed here.
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(errorDomain)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                LogType.INFO,
                PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH,
                tags,
                metric
            )
        )
    }

}
