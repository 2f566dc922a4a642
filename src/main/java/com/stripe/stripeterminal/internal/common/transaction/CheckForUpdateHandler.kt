/*
 * Starts a reader settings read when CHECK_FOR_UPDATE is entered while an update check is under
 * way, and otherwise cancels the transaction.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.readerupdate.UpdateState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CheckForUpdateHandler @Inject constructor(
    private val readerConfigurationUpdateController: ReaderConfigurationUpdateController,
) : TransactionStateHandler(
    state = TransactionState.CHECK_FOR_UPDATE
) {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        // A null current, a null updateSummary or any other UpdateState falls to the else branch
        // and so to CANCELLED.
        when (current?.updateSummary?.state) {
            UpdateState.CHECKING_FOR_UPDATE -> {
                readerConfigurationUpdateController.readSettings(true, true, true)
            }
            else -> {
                transitionTo(TransactionState.CANCELLED)
            }
        }
    }
}
