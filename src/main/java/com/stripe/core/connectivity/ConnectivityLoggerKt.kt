/*
 * Converts connectivity models into the observability proto types used by the connectivity logger.
 * Nullable addresses become empty strings, so the proto fields are always set.
 */
package com.stripe.core.connectivity

import androidx.annotation.VisibleForTesting
import com.stripe.proto.model.observability.schema.connectivity.NetworkProperties
import com.stripe.proto.model.observability.schema.connectivity.WifiConnected
import com.stripe.proto.model.observability.schema.connectivity.WifiDisconnected
import com.stripe.proto.model.observability.schema.connectivity.WifiConnection as WifiConnectionProto

@VisibleForTesting
internal fun WifiConnection.toProto(
    wifiConnectConfigurationStore: WifiConfigurationStore
): WifiConnectionProto {
    return when (this) {
        WifiConnection.Disconnected -> WifiConnectionProto(
            wifi_disconnected = WifiDisconnected()
        )
        is WifiConnection.Connected -> WifiConnectionProto(
            wifi_connected = WifiConnected(
                ssid = this.ssid.value,
                signal_level = this.signalLevel,
                num_signal_levels = this.numSignalLevels,
                frequency = this.frequency,
                wifi_security = when (this.wifiSecurity) {
                    // UNSUPPORTED is reported as an empty string. Every other security value is
                    // reported by its enum name.
                    WifiSecurity.UNSUPPORTED -> ""
                    else -> wifiSecurity.name
                },
                ip_address = wifiConnectConfigurationStore.getIPAddress(ssid)?.hostAddress ?: "",
                subnet_mask = wifiConnectConfigurationStore.getSubnetMask(ssid)?.hostAddress ?: "",
                gateway = wifiConnectConfigurationStore.getGateway(ssid)?.hostAddress ?: "",
                dns_servers = wifiConnectConfigurationStore.getDnsServers(ssid).joinToString(",")
            )
        )
        is WifiConnection.Unknown -> error("Should be filtered out.")
    }
}

/**
 * Each DNS entry with no host address becomes "", so the output list keeps the same length and
 * order as the input.
 */
@VisibleForTesting
internal fun NetworkLinkProperties.toProto(): NetworkProperties {
    return NetworkProperties(
        ip_address = this.ipAddress ?: "",
        dns_servers = this.dnsServers.map { it.hostAddress ?: "" },
        subnet_mask = this.subnetMask?.hostAddress ?: "",
        gateway = this.gateway?.hostAddress ?: ""
    )
}
