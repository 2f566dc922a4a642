/*
 * Keeps the transaction in APPLICATION_SELECTION while the summary's confirmation is an
 * application-selection prompt, and hands off to PAYMENT_PROCESSING on the first update where it
 * is not.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.jvmcore.hardware.emv.Confirmation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ApplicationSelectionHandler @Inject constructor(
) : TransactionStateHandler(
    state = TransactionState.APPLICATION_SELECTION
) {

    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        // Filter Application Data to ensure that we're in APPLICATION_SELECTION confirmation
        if (data.summary?.confirmation is Confirmation.ApplicationSelection) {
            return
        }

        // Also reached when summary is null.
        transitionTo(TransactionState.PAYMENT_PROCESSING, "Application selected")
    }
}
