package com.stripe.stripeterminal.external.models

/** A card reader. */
data class Reader(
    val serialNumber: String? = null,
    val softwareVersion: String = "",
    val batteryLevel: Float? = null,
    val deviceType: DeviceType = DeviceType.UNKNOWN,
)
