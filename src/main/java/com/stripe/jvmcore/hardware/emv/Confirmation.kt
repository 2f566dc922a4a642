/*
 * Sealed set of choices the reader can wait on, each carrying the options offered.
 */
package com.stripe.jvmcore.hardware.emv

/** A choice the reader waits for during a transaction. */
sealed class Confirmation {
    data class AccountSelection(val accountTypes: List<AccountType>) : Confirmation()

    data class ApplicationSelection(val applications: List<String>) : Confirmation()
}
