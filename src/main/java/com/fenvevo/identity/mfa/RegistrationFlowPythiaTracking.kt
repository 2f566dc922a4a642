package com.fenvevo.identity.mfa

/**
 * Reports the outcome of device registration to monitoring.
 */
interface RegistrationFlowPythiaTracking {

    /**
     * Logs an event to register the device
     *
     * @param isAfterLogin Was the register call done right after the sign in
     * @param isSuccessful Was the registration successful
     * @param errorCode status code if registration was unsuccessful
     * @param errorDescription error description if registration was unsuccessful
     */
    fun logRegisterDevice(
        isAfterLogin: Boolean,
        isSuccessful: Boolean,
        errorCode: Int? = null,
        errorDescription: String? = null
    )
}
