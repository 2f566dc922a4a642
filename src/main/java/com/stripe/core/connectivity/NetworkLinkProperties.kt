package com.stripe.core.connectivity

import java.net.InetAddress

/** Addresses of a network link. */
data class NetworkLinkProperties(
    val ipAddress: String?,
    val dnsServers: List<InetAddress>,
    val subnetMask: InetAddress?,
    val gateway: InetAddress?,
)
