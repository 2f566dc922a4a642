/*
 * Watches Wi-Fi and Ethernet connectivity and writes each change as a connectivity trace. init
 * subscribes to four repository flows: Wi-Fi connection state, Wi-Fi link properties, Ethernet
 * connection state and Ethernet link properties. Each emission is turned into a proto Event,
 * wrapped with a Wi-Fi or Ethernet context that logEvent builds at log time, and recorded as a
 * trace that ends with success at once. The only state between emissions is the last Wi-Fi event,
 * which separates a fresh connection from a property change. Wi-Fi connection attempts are logged
 * separately through logWifiConnectionEventAttempt, which callers invoke directly.
 */
package com.stripe.core.connectivity

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import androidx.annotation.VisibleForTesting
import com.stripe.jvmcore.loggingmodels.TraceLogger
import com.stripe.proto.model.observability.schema.connectivity.Context
import com.stripe.proto.model.observability.schema.connectivity.EthernetContext
import com.stripe.proto.model.observability.schema.connectivity.Event
import com.stripe.proto.model.observability.schema.connectivity.NetworkConnected
import com.stripe.proto.model.observability.schema.connectivity.NetworkLost
import com.stripe.proto.model.observability.schema.connectivity.NetworkPropertiesChanged
import com.stripe.proto.model.observability.schema.connectivity.Payload
import com.stripe.proto.model.observability.schema.connectivity.WifiConnectionAttempt
import com.stripe.proto.model.observability.schema.connectivity.WifiConnectivityChanged
import com.stripe.proto.model.observability.schema.connectivity.WifiContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.stripe.proto.model.observability.schema.connectivity.EthernetConnection as EthernetConnectionProto

internal class ConnectivityLogger(
    private val connectivityRepository: ConnectivityRepository,
    private val wifiConnectConfigurationStore: WifiConfigurationStore,
    private val traceLogger: TraceLogger,
    dispatcher: CoroutineDispatcher
) {
    /**
     * All four collectors run in this scope on the injected dispatcher. Nothing here cancels the
     * scope.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Holds the previous Wi-Fi emission of any kind, including Disconnected and Unknown. It is
     * read and written only by the Wi-Fi connection collector.
     */
    private var lastKnownWifiEvent: WifiConnection? = null

    /**
     * Nothing is logged until this is called. Each call launches another set of four collectors in
     * the same scope.
     */
    fun init() {
        connectivityRepository.getWifiConnectionFlow()
            .onEach(::onWifiConnectionStatusChanged)
            .launchIn(scope)

        connectivityRepository.getNetworkLinkPropertiesFlow(ConnectivityType.WIFI)
            .onEach(::onWifiNetworkLinkPropertiesChanged)
            .launchIn(scope)

        connectivityRepository.getEthernetConnectionFlow()
            .onEach(::onEthernetConnectionStatusChanged)
            .launchIn(scope)

        connectivityRepository.getNetworkLinkPropertiesFlow(ConnectivityType.ETHERNET)
            .onEach(::onEthernetNetworkLinkPropertiesChanged)
            .launchIn(scope)
    }

    /**
     * Example: Connected "A" followed by Connected "A" logs wifi_connectivity_changed.
     * Disconnected followed by Connected "A", or Connected "A" followed by Connected "B", logs
     * network_connected. Because Unknown also replaces the last event, Connected "A", Unknown,
     * Connected "A" logs network_connected again.
     */
    private fun onWifiConnectionStatusChanged(wifiConnection: WifiConnection) {
        // In cases where we receive the same onConnected event twice it could be due to a property
        // change, so send the corresponding event. Otherwise it is a network connected event.
        val lastKnownSsid = (lastKnownWifiEvent as? WifiConnection.Connected)?.ssid?.value
        if (lastKnownSsid != null &&
            lastKnownSsid == (wifiConnection as? WifiConnection.Connected)?.ssid?.value
        ) {
            // Reached only when the new event is Connected, so toProto never sees Unknown on this
            // path.
            logWifiConnectionPropertiesChangedEvent(wifiConnection)
        } else {
            logWifiConnectionEvent(wifiConnection)
        }
        lastKnownWifiEvent = wifiConnection
    }

    private fun logWifiConnectionPropertiesChangedEvent(wifiConnection: WifiConnection) {
        logEvent(
            Event(
                wifi_connectivity_changed = WifiConnectivityChanged(
                    wifi_connection = wifiConnection.toProto(wifiConnectConfigurationStore)
                )
            ),
            ConnectivityType.WIFI
        )
    }

    /**
     * Unknown returns before logEvent, so no trace is written for it and toProto never receives
     * it.
     */
    private fun logWifiConnectionEvent(wifiConnection: WifiConnection) {
        val event = when (wifiConnection) {
            is WifiConnection.Connected -> Event(
                network_connected = NetworkConnected(
                    wifi_connection = wifiConnection.toProto(wifiConnectConfigurationStore)
                )
            )
            is WifiConnection.Disconnected -> Event(
                network_lost = NetworkLost()
            )
            is WifiConnection.Unknown -> return
        }
        logEvent(event, ConnectivityType.WIFI)
    }

    private fun onWifiNetworkLinkPropertiesChanged(linkProperties: NetworkLinkProperties?) {
        onNetworkLinkPropertiesChanged(linkProperties, ConnectivityType.WIFI)
    }

    private fun onEthernetNetworkLinkPropertiesChanged(linkProperties: NetworkLinkProperties?) {
        onNetworkLinkPropertiesChanged(linkProperties, ConnectivityType.ETHERNET)
    }

    private fun onNetworkLinkPropertiesChanged(
        linkProperties: NetworkLinkProperties?,
        connectivityType: ConnectivityType
    ) {
        // A null value skips the event entirely. No trace is written for it.
        if (linkProperties == null) return // do not send an event if no link properties reported

        val event = Event(
            network_properties_changed = NetworkPropertiesChanged(
                network_properties = linkProperties.toProto()
            )
        )

        logEvent(event, connectivityType)
    }

    private fun onEthernetConnectionStatusChanged(ethernetConnection: EthernetConnection) {
        val event = when (ethernetConnection) {
            is EthernetConnection.Connected -> Event(
                network_connected = NetworkConnected(
                    ethernet_connection = EthernetConnectionProto()
                )
            )
            is EthernetConnection.Disconnected -> Event(
                network_lost = NetworkLost()
            )
            is EthernetConnection.Unknown -> return
        }

        logEvent(event, ConnectivityType.ETHERNET)
    }

    /**
     * The context is built fresh for each event. For Wi-Fi it reads the device MAC, the router MAC
     * and the connected configuration at log time, so they reflect the current repository state
     * rather than the state at emission.
     */
    private fun logEvent(event: Event, connectivityType: ConnectivityType) {
        val context = when (connectivityType) {
            ConnectivityType.WIFI -> makeWifiContext(
                wifiMacAddress = connectivityRepository.getWifiMacAddress(),
                routerMacAddress = connectivityRepository.getRouterMacAddress(),
                wifiConfiguration = connectivityRepository.getConnectedWifiConfiguration()
            )
            ConnectivityType.ETHERNET -> makeEthernetContext()
        }

        // The trace is ended with success right after it starts, so it records a single event
        // rather than a duration.
        val trace = traceLogger.startTrace(
            service = SERVICE,
            method = EVENT_METHOD,
            payload = Payload(
                event = event,
                context = context
            )
        )

        traceLogger.endTraceWithSuccess(trace, null, null)
    }

    /**
     * Unlike the flow-driven events, this is called directly by the connection code. The payload
     * carries only the scan result's SSID, BSSID and capabilities and has no context.
     */
    fun logWifiConnectionEventAttempt(scanResult: ScanResult, result: WifiAuthenticationResult) {
        // None writes nothing.
        if (result == WifiAuthenticationResult.None) {
            return
        }

        val event = Event(
            wifi_connection_attempt = WifiConnectionAttempt(
                ssid = scanResult.SSID,
                bssid = scanResult.BSSID,
                capabilities = scanResult.capabilities
            )
        )

        val trace = traceLogger.startTrace(
            service = SERVICE,
            method = WIFI_CONNECTION_EVENT_METHOD,
            payload = Payload(event = event)
        )
        // Success ends the trace with success. Any other result ends it with an error message that
        // embeds the result's string form.
        when (result) {
            WifiAuthenticationResult.Success -> traceLogger.endTraceWithSuccess(trace, null, null)
            else -> traceLogger.endTraceWithErrorMessage(
                trace,
                "Failed to connect: $result"
            )
        }
    }

    companion object {
        private const val WIFI_CONNECTION_EVENT_METHOD = "connection_attempt"
        private const val SERVICE = "connectivity"
        private const val EVENT_METHOD = "event"

        /**
         * The Ethernet context carries no fields.
         */
        @VisibleForTesting
        internal fun makeEthernetContext(): Context {
            return Context(
                ethernet_context = EthernetContext()
            )
        }

        @VisibleForTesting
        internal fun makeWifiContext(
            wifiMacAddress: String,
            routerMacAddress: String,
            wifiConfiguration: WifiConfiguration?
        ): Context {
            // A null configuration gives all five lists as empty, while the two MAC addresses are
            // still passed through unchanged.
            val supportedKeyManagementList = wifiConfiguration?.let {
                WifiConfigurationUtilities.getSupportedKeys(it)
            } ?: emptyList()
            val supportedProtocols = wifiConfiguration?.let {
                WifiConfigurationUtilities.getSupportedProtocols(it)
            } ?: emptyList()
            val supportedAuthAlgorithms = wifiConfiguration?.let {
                WifiConfigurationUtilities.getAuthAlgorithms(it)
            } ?: emptyList()
            val supportedPairwiseCiphers = wifiConfiguration?.let {
                WifiConfigurationUtilities.getPairwiseCiphers(it)
            } ?: emptyList()
            val supportedGroupCiphers = wifiConfiguration?.let {
                WifiConfigurationUtilities.getGroupCiphers(it)
            } ?: emptyList()

            val wifiContext = WifiContext(
                wifi_mac_address = wifiMacAddress,
                router_mac_address = routerMacAddress,
                supported_key_management_list = supportedKeyManagementList,
                supported_protocols = supportedProtocols,
                supported_auth_algorithms = supportedAuthAlgorithms,
                supported_pair_wise_ciphers = supportedPairwiseCiphers,
                supported_group_ciphers = supportedGroupCiphers
            )

            return Context(
                wifi_context = wifiContext
            )
        }
    }
}
