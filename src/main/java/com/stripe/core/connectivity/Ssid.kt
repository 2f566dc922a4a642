package com.stripe.core.connectivity

/** A Wi-Fi network name. */
data class Ssid(val value: String)
