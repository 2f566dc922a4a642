/*
 * Per-SSID lookup of static IP settings; each address may be null, and DNS servers come back as
 * strings.
 */
package com.stripe.core.connectivity

import java.net.InetAddress

/** Static IP settings saved per Wi-Fi network. */
interface WifiConfigurationStore {
    fun getIPAddress(ssid: Ssid): InetAddress?
    fun getSubnetMask(ssid: Ssid): InetAddress?
    fun getGateway(ssid: Ssid): InetAddress?
    fun getDnsServers(ssid: Ssid): List<String>
}
