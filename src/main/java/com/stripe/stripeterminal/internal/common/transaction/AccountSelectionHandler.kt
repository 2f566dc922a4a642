/*
 * Holds the transaction in ACCOUNT_SELECTION until the summary stops showing an account-selection
 * confirmation, then moves it to payment processing.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.jvmcore.hardware.emv.Confirmation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AccountSelectionHandler @Inject constructor(
) : TransactionStateHandler(
    state = TransactionState.ACCOUNT_SELECTION
) {

    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        // Filter Application Data to ensure that we're in ACCOUNT_SELECTION confirmation
        if (data.summary?.confirmation is Confirmation.AccountSelection) {
            return
        }
        // A null summary also reaches this line, because null is never an AccountSelection.
        transitionTo(TransactionState.PAYMENT_PROCESSING, "Account selected")
    }
}
