/*
 * Enables the reader with the summary's configuration on entering COLLECT. It then watches updates
 * and moves to PAYMENT_PROCESSING once a card status, an error or a payment shows up, with the
 * reason naming which one.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.transaction.ChargeAttempt
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CollectHandler @Inject constructor(
    private val readerController: ReaderController
) : TransactionStateHandler(
    state = TransactionState.COLLECT
) {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        // An ExtendedAttempt comes back here from COLLECT_PAYMENT_PRESENT and skips enabling. The
        // null check also lets current be used without a safe call below.
        if (current?.summary?.chargeAttempt is ChargeAttempt.ExtendedAttempt || current == null) {
            return
        }
        current.summary?.readerConfiguration?.let { readerConfig ->
            readerController.enable(readerConfig)
        }
    }

    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        // The checks run in this order, so CARD_PROCESSING wins over an error or payment in the
        // same update. If none match, the state stays COLLECT.
        if (data.cardStatus == CardStatus.CARD_PROCESSING) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Contact")
        } else if (data.cardStatus == CardStatus.CARD_NOT_WORKING) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Contact - bad insert")
        } else if (data.summary?.error != null) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Transaction error")
        } else if (data.summary?.hasPayment == true) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Magstripe or contactless")
        }
    }
}
