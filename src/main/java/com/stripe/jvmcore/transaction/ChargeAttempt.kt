package com.stripe.jvmcore.transaction

/** Where a charge attempt stands once the card was read. */
sealed class ChargeAttempt {
    /** The attempt needs another collect round (for example after an online PIN request). */
    object ExtendedAttempt : ChargeAttempt()

    /** The attempt finished; its summary can be shown. */
    object CompletedAttempt : ChargeAttempt()
}
