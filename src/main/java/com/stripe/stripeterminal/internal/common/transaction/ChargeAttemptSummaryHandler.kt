/*
 * Acts as a pass-through: entering CHARGE_ATTEMPT_SUMMARY requests EMPTY at once, with no reader
 * calls and no look at the application data.
 */
package com.stripe.stripeterminal.internal.common.transaction

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ChargeAttemptSummaryHandler @Inject constructor(
) : TransactionStateHandler(
    state = TransactionState.CHARGE_ATTEMPT_SUMMARY
) {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        transitionTo(TransactionState.EMPTY, "Transaction finished")
    }
}
