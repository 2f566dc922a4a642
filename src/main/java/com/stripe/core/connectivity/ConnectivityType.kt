/*
 * Chooses which network getNetworkLinkPropertiesFlow streams link properties for.
 */
package com.stripe.core.connectivity

enum class ConnectivityType { WIFI, ETHERNET }
