/*
 * Pairs the requested routing priority with the computed priority list, and either may be absent.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPresentRoutingOptions(
    val requestedPriority: RoutingPriority? = null,
    val computedPriority: List<RoutingPriority>? = null,
)
