/*
 * Stops whatever the previous state started on the reader, installer or discovery, then requests
 * EMPTY in every case.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.DiscoveryController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.readerupdate.UpdateInstaller
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CancelledHandler @Inject constructor(
    private val discoveryController: DiscoveryController,
    private val readerController: ReaderController,
    private val updateInstaller: UpdateInstaller,
) : TransactionStateHandler(
    state = TransactionState.CANCELLED
) {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        val nonDiscoverStates = listOf(
            TransactionState.REMOVE,
            TransactionState.DISCOVER,
            TransactionState.CONNECT,
            TransactionState.DISCONNECT,
            TransactionState.READER_INFO,
            TransactionState.CHECK_FOR_UPDATE,
            TransactionState.INSTALL_UPDATES,
            TransactionState.START_SESSION,
        )
        val discoveryStates = listOf(
            TransactionState.DISCOVER,
            TransactionState.CONNECT,
            TransactionState.DISCONNECT,
            TransactionState.READER_INFO,
        )
        // At most one of these three stops runs. Tipping has its own stop call, any state outside
        // nonDiscoverStates (including a null from) cancels the reader, and INSTALL_UPDATES
        // cancels the installer. Other listed states, such as REMOVE or CONNECT, skip this step.
        if (from === TransactionState.TIPPING_SELECTION) {
            readerController.stopTippingSelection()
        } else if (!nonDiscoverStates.contains(from)) {
            readerController.cancel()
        } else if (from === TransactionState.INSTALL_UPDATES) {
            updateInstaller.cancel()
        }

        // This runs apart from the chain above, so from = CONNECT cancels nothing there but still
        // stops discovery before the move to EMPTY.
        if (discoveryStates.contains(from)) {
            discoveryController.stopDiscover()
        }

        transitionTo(TransactionState.EMPTY, "Transaction cancelled")
    }
}
