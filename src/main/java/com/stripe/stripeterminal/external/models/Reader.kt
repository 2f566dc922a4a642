package com.stripe.stripeterminal.external.models

/** A card reader. */
data class Reader(
    val serialNumber: String? = null,
    val softwareVersion: String? = null,
    val batteryLevel: Float? = null,
)
