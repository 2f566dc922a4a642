/*
 * Connected carries the SSID, signal level, level count, frequency and WifiSecurity; Disconnected
 * and Unknown are singletons with no data.
 */
package com.stripe.core.connectivity

/** The state of the Wi-Fi connection. */
sealed class WifiConnection {
    data class Connected(
        val ssid: Ssid,
        val signalLevel: Int,
        val numSignalLevels: Int,
        val frequency: Int,
        val wifiSecurity: WifiSecurity,
    ) : WifiConnection()

    object Disconnected : WifiConnection()

    object Unknown : WifiConnection()
}
