package com.stripe.stripeterminal.external.models

/** Card-present options of a new PaymentIntent. */
data class CardPresentParameters(
    val requestExtendedAuthorization: Boolean? = null,
    val requestIncrementalAuthorizationSupport: Boolean? = null,
    val captureMethod: CardPresentCaptureMethod? = null,
    val routing: CardPresentRoutingOptionsParameters? = null,
)
