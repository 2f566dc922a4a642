/*
 * Feeds ConnectivityLogger through MutableStateFlow fakes of the connectivity repository and the
 * Wi-Fi configuration store, then checks the trace lines it writes. The logger is built with
 * Dispatchers.Unconfined and init() is applied at construction. Each assignment to a flow
 * therefore runs the logger's collectors in place, and the resulting line is already in the list
 * when the assignment returns. All messages go through one LogWriter that appends them to lines in
 * write order, dropping the tag.
 */
package com.stripe.core.connectivity

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import com.stripe.jvmcore.loggingmodels.TraceLogger
import com.stripe.jvmcore.logwriter.LogWriter
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ConnectivityLoggerTest {
    private val lines = mutableListOf<String>()
    private val wifi = MutableStateFlow<WifiConnection>(WifiConnection.Unknown)
    private val ethernet = MutableStateFlow<EthernetConnection>(EthernetConnection.Unknown)
    private val wifiLink = MutableStateFlow<NetworkLinkProperties?>(null)
    private val ethernetLink = MutableStateFlow<NetworkLinkProperties?>(null)
    /**
     * The connected network's configuration. Its key-management and protocol bits appear as the
     * supported lists in the connected line.
     */
    private val wifiConfiguration = WifiConfiguration().apply {
        allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        allowedProtocols.set(WifiConfiguration.Protocol.RSN)
    }

    // The device's network state: the platform side the logger observes.
    private val repository = object : ConnectivityRepository {
        override fun getWifiConnectionFlow() = wifi
        override fun getEthernetConnectionFlow() = ethernet
        // Each connection type has its own link-properties flow, so an ethernet update never
        // reaches the Wi-Fi flow.
        override fun getNetworkLinkPropertiesFlow(type: ConnectivityType) =
            if (type == ConnectivityType.WIFI) wifiLink else ethernetLink
        override fun getWifiMacAddress() = "02:00:00:00:00:01"
        override fun getRouterMacAddress() = "02:00:00:00:00:fe"
        override fun getConnectedWifiConfiguration() = wifiConfiguration
    }
    private val store = object : WifiConfigurationStore {
        // Only the SSID shop resolves to an address, and the first connected line must carry it.
        // Subnet mask and gateway are always null here.
        override fun getIPAddress(ssid: Ssid) = if (ssid.value == "shop") InetAddress.getByName("10.0.0.7") else null
        override fun getSubnetMask(ssid: Ssid): InetAddress? = null
        override fun getGateway(ssid: Ssid): InetAddress? = null
        override fun getDnsServers(ssid: Ssid) = listOf("10.0.0.1", "10.0.0.2")
    }
    private val logger = ConnectivityLogger(
        repository,
        store,
        TraceLogger(object : LogWriter() {
            override fun write(tag: String, message: String) {
                lines += message
            }
        }),
        Dispatchers.Unconfined,
    ).apply { init() }

    /**
     * Builds a connected Wi-Fi value that varies only in SSID and signal level. The other fields
     * stay fixed, including the WPA2_PSK security shown in the line.
     */
    private fun connected(ssid: String, level: Int) =
        WifiConnection.Connected(Ssid(ssid), level, 5, 2412, WifiSecurity.WPA2_PSK)

    @Test
    fun wifiChangesAreLoggedAsConnectedPropertyChangesAndLost() {
        // The Unknown starting values produce no line, so the list is empty before any change.
        assertEquals(emptyList<String>(), lines)
        wifi.value = connected("shop", 3)
        // A second connected value on the same SSID is logged as a connectivity change rather than
        // a new connection.
        wifi.value = connected("shop", 4)
        // Disconnected is logged as the network being lost, giving the third line.
        wifi.value = WifiConnection.Disconnected

        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].startsWith("connectivity.event success"))
        assertTrue(lines[0], lines[0].contains("network_connected=NetworkConnected{wifi_connection=WifiConnection{wifi_connected=WifiConnected{ssid=shop, signal_level=3"))
        assertTrue(lines[0], lines[0].contains("wifi_security=WPA2_PSK, ip_address=10.0.0.7"))
        // The two DNS servers are joined with an escaped comma, hence the backslash in the
        // expected text.
        assertTrue(lines[0], lines[0].contains("dns_servers=10.0.0.1\\,10.0.0.2"))
        assertTrue(lines[0], lines[0].contains("supported_key_management_list=[WPA_PSK], supported_protocols=[RSN]"))
        assertTrue(lines[1], lines[1].contains("wifi_connectivity_changed=WifiConnectivityChanged{wifi_connection=WifiConnection{wifi_connected=WifiConnected{ssid=shop, signal_level=4"))
        assertTrue(lines[2], lines[2].contains("network_lost=NetworkLost{}"))
    }

    @Test
    fun ethernetAndLinkPropertiesUseTheEthernetContext() {
        ethernet.value = EthernetConnection.Connected
        // The subnet mask is null, which the properties line prints as an empty value after
        // subnet_mask=.
        ethernetLink.value = NetworkLinkProperties("10.1.0.5", listOf(InetAddress.getByName("10.1.0.1")), null, InetAddress.getByName("10.1.0.1"))

        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].contains("network_connected=NetworkConnected{ethernet_connection=EthernetConnection{}}"))
        // An ethernet connection is logged under the ethernet context, not the Wi-Fi one.
        assertTrue(lines[0], lines[0].contains("context=Context{ethernet_context=EthernetContext{}}"))
        assertTrue(lines[1], lines[1].contains("network_properties=NetworkProperties{ip_address=10.1.0.5, dns_servers=[10.1.0.1], subnet_mask=, gateway=10.1.0.1}"))
    }

    @Test
    fun connectionAttemptsAreLoggedUnlessNoneWasMade() {
        val scan = ScanResult().apply {
            SSID = "shop"
            BSSID = "02:00:00:00:00:fe"
            capabilities = "[WPA2-PSK-CCMP]"
        }
        // A None result writes nothing, so the three calls leave two lines: Success as a success,
        // and WrongPassword as an error naming the result.
        logger.logWifiConnectionEventAttempt(scan, WifiAuthenticationResult.None)
        logger.logWifiConnectionEventAttempt(scan, WifiAuthenticationResult.Success)
        logger.logWifiConnectionEventAttempt(scan, WifiAuthenticationResult.WrongPassword)

        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].startsWith("connectivity.connection_attempt success"))
        assertTrue(lines[0], lines[0].contains("wifi_connection_attempt=WifiConnectionAttempt{ssid=shop, bssid=02:00:00:00:00:fe"))
        assertTrue(lines[1], lines[1].contains("error") && lines[1].contains("result=Failed to connect: WrongPassword"))
    }
}
