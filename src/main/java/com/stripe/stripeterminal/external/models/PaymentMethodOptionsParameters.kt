/*
 * Wraps the card-present parameters of a payment's method options.
 */
package com.stripe.stripeterminal.external.models

data class PaymentMethodOptionsParameters(val cardPresentParameters: CardPresentParameters? = null)
