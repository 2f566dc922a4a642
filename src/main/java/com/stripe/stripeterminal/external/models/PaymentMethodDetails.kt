package com.stripe.stripeterminal.external.models

/** What paid: the payment method type and the card-present details. */
data class PaymentMethodDetails(
    val type: PaymentMethodType? = null,
    val cardPresentDetails: OfflineCardPresentDetails? = null,
)
