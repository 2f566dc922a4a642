/*
 * Sealed like PaymentMethodUnion, so a when over Reference and Expanded needs no else branch.
 */
package com.stripe.stripeterminal.external.models

/** A setup attempt field of the API: an id, or the expanded object. */
sealed class SetupAttemptUnion {
    data class Reference(val id: String) : SetupAttemptUnion()

    data class Expanded(val setupAttempt: SetupAttempt) : SetupAttemptUnion()
}
