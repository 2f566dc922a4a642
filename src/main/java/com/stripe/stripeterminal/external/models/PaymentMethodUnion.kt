/*
 * Sealed, so a when over Reference and Expanded covers every case without an else branch.
 */
package com.stripe.stripeterminal.external.models

/** A payment method field of the API: an id, or the expanded object. */
sealed class PaymentMethodUnion {
    data class Reference(val id: String) : PaymentMethodUnion()

    data class Expanded(val paymentMethod: PaymentMethod) : PaymentMethodUnion()
}
