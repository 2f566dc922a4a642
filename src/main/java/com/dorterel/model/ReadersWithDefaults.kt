/*
 * Holds one reader's serial number, battery level, software version and device type.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
data class ReadersWithDefaults(
    val serialNumber: String,
    val batteryLevel: Float,
    val deviceSoftwareVersion: String,
    val deviceType: String
)
