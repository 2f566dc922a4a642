/*
 * Interface with a single operation: stopping a running reader discovery.
 */
package com.stripe.core.hardware

/** Finds readers. */
interface DiscoveryController {
    fun stopDiscover()
}
