/*
 * Turns a device registration outcome into an INFO event named register_device and passes it to
 * logReaderEvent, with every value flattened to a string.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

internal class RegistrationFlowPythiaTrackingImpl @Inject constructor(
    private val pythiaMonitoringLogger: PythiaMonitoringLogger
) : RegistrationFlowPythiaTracking {

    override fun logRegisterDevice(
        isAfterLogin: Boolean,
        isSuccessful: Boolean,
        errorCode: Int?,
        errorDescription: String?
    ) {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                type = LogType.INFO,
                "register_device",
                mutableMapOf<String, String>().apply {
                    // Booleans become the literal strings "true" and "false".
                    put("after_login", if (isAfterLogin) "true" else "false")
                    // Error fields are added only on failure. A failure with a null code and null
                    // description gives error_code "null" and error_description "".
                    if (isSuccessful.not()) {
                        put("error_code", "$errorCode")
                        put("error_description", errorDescription ?: "")
                    }
                    put("success", if (isSuccessful) "true" else "false")
                }
            )
        )
    }
}
