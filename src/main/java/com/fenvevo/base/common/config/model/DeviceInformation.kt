/*
 * All three getters are declared to return non-null Strings to Kotlin callers.
 */
package com.fenvevo.base.common.config.model

/**
 * Identity of the device the SDK runs on.
 */
interface DeviceInformation {
    fun getDeviceId(): String

    fun getUserDefinedDeviceName(): String

    fun getDeviceName(): String
}
