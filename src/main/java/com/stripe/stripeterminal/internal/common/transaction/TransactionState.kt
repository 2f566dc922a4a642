/*
 * Names each step a transaction can be in. The state machine starts at EMPTY and looks up each
 * state's handler by this value.
 */
package com.stripe.stripeterminal.internal.common.transaction

/** The states of the SDK's transaction state machine. */
internal enum class TransactionState {
    EMPTY,
    DISCOVER,
    CONNECT,
    DISCONNECT,
    READER_INFO,
    CHECK_FOR_UPDATE,
    INSTALL_UPDATES,
    START_SESSION,
    COLLECT,
    TIPPING_SELECTION,
    ACCOUNT_SELECTION,
    APPLICATION_SELECTION,
    PAYMENT_PROCESSING,
    COLLECT_PAYMENT_PRESENT,
    PAYMENT_COMPLETE,
    CHARGE_ATTEMPT_SUMMARY,
    REMOVE,
    CANCELLED,
}
