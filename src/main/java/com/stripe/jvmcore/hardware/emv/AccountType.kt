/*
 * The declaration order is the index sent to the BBPOS reader, so reordering changes it.
 */
package com.stripe.jvmcore.hardware.emv

/** The account a cardholder picks on an account-selection prompt. */
enum class AccountType {
    DEFAULT,
    SAVINGS,
    CHECKING,
    CREDIT,
}
