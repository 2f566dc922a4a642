package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonClass

/** The charge, payment method details or setup attempt a payment method was generated from. */
@JsonClass(generateAdapter = true)
data class GeneratedFrom(
    val charge: String? = null,
    val paymentMethodDetails: PaymentMethodDetails? = null,
    val setupAttempt: String? = null,
)
