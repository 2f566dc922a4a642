package com.stripe.stripeterminal.external.models

/** The parameters of a SetupIntent to create. */
data class SetupIntentParameters(
    val customer: String? = null,
    val description: String? = null,
    val metadata: Map<String, String>? = null,
    val usage: String? = null,
    val onBehalfOf: String? = null,
)
