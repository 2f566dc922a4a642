/*
 * Three singleton states with no data, compared by identity.
 */
package com.stripe.core.connectivity

/** The state of the Ethernet connection. */
sealed class EthernetConnection {
    object Connected : EthernetConnection()
    object Disconnected : EthernetConnection()
    object Unknown : EthernetConnection()
}
