/*
 * Abstract base that pairs a device information value with optional device identifiers.
 */
package com.fenvevo.base.common.config.model

abstract class DeviceInformationProvider(
    val deviceInformation: DeviceInformation
) {
    abstract val posDeviceId: String?

    abstract val posDeviceNumber: Int?
}
