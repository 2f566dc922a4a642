/*
 * Interface giving the Wi-Fi and Ethernet state and the per-type link properties (which may be
 * null) as Flows. It also gives one-shot reads of the Wi-Fi and router MAC addresses and of the
 * connected WifiConfiguration, or null.
 */
package com.stripe.core.connectivity

import android.net.wifi.WifiConfiguration
import kotlinx.coroutines.flow.Flow

/** The device's network state, as flows and current values. */
interface ConnectivityRepository {
    fun getWifiConnectionFlow(): Flow<WifiConnection>
    fun getEthernetConnectionFlow(): Flow<EthernetConnection>
    fun getNetworkLinkPropertiesFlow(type: ConnectivityType): Flow<NetworkLinkProperties?>
    fun getWifiMacAddress(): String
    fun getRouterMacAddress(): String
    @Suppress("DEPRECATION")
    fun getConnectedWifiConfiguration(): WifiConfiguration?
}
