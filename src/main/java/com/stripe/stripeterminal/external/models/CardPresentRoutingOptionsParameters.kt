/*
 * Carries the routing priority a new payment requests; null leaves it unset.
 */
package com.stripe.stripeterminal.external.models

data class CardPresentRoutingOptionsParameters(val requestedPriority: RoutingPriority? = null)
