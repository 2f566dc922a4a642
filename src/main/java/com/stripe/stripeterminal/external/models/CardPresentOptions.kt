/*
 * Holds card-present routing options and is marked for a Moshi-generated JSON adapter.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPresentOptions(val routing: CardPresentRoutingOptions? = null)
