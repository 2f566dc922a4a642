/*
 * Identifies a payment method by id, with an optional type and customer.
 */
package com.stripe.stripeterminal.external.models

data class PaymentMethod(
    val id: String,
    val type: String? = null,
    val customer: String? = null,
)
