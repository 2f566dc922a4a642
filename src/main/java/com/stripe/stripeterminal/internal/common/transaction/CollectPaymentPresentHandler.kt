/*
 * Disables the reader on entering COLLECT_PAYMENT_PRESENT, then routes by the charge attempt:
 * completed attempts go to the summary state, and extended ones return to COLLECT.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.jvmcore.transaction.ChargeAttempt
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CollectPaymentPresentHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(
    state = TransactionState.COLLECT_PAYMENT_PRESENT
) {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        // Any other from, including null, disables the reader.
        if (from != TransactionState.PAYMENT_COMPLETE) {
            readerController.disable()
        }
    }

    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        // A null summary or any other attempt type leaves the state unchanged until a later
        // update.
        when (data.summary?.chargeAttempt) {
            is ChargeAttempt.CompletedAttempt -> {
                transitionTo(TransactionState.CHARGE_ATTEMPT_SUMMARY, "Showing charge attempt summary")
            }
            is ChargeAttempt.ExtendedAttempt -> {
                transitionTo(TransactionState.COLLECT, "Re-attempting collect")
            }
            else -> {
                // no-op
            }
        }
    }
}
