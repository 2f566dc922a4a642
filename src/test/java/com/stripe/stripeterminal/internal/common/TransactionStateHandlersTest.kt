/*
 * Drives a TransactionStateMachine built from seven transaction handlers, and checks how each
 * handler reacts when its state is entered, left or fed new data. Each test calls update with
 * ApplicationData to hand the machine the latest summary, card status or update summary. It calls
 * transitionTo to move the machine with a reason string. The machine keeps the current state and a
 * history of state and reason pairs, which the assertions read. The handlers act on a
 * DetachedReader and a DetachedUpdateInstaller whose fields record what was asked of them, and
 * within one test each step starts from where the previous step left the machine.
 */
package com.stripe.stripeterminal.internal.common

import com.neovisionaries.i18n.CurrencyCode
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.readerupdate.UpdateState
import com.stripe.core.readerupdate.UpdateSummary
import com.stripe.core.transaction.Summary
import com.stripe.jvmcore.currency.Amount
import com.stripe.jvmcore.hardware.emv.AccountType
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.hardware.emv.Confirmation
import com.stripe.jvmcore.transaction.ChargeAttempt
import com.stripe.stripeterminal.internal.common.transaction.AccountSelectionHandler
import com.stripe.stripeterminal.internal.common.transaction.ApplicationData
import com.stripe.stripeterminal.internal.common.transaction.ApplicationSelectionHandler
import com.stripe.stripeterminal.internal.common.transaction.CancelledHandler
import com.stripe.stripeterminal.internal.common.transaction.ChargeAttemptSummaryHandler
import com.stripe.stripeterminal.internal.common.transaction.CheckForUpdateHandler
import com.stripe.stripeterminal.internal.common.transaction.CollectHandler
import com.stripe.stripeterminal.internal.common.transaction.CollectPaymentPresentHandler
import com.stripe.stripeterminal.internal.common.transaction.TransactionState
import com.stripe.stripeterminal.internal.common.transaction.TransactionStateMachine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionStateHandlersTest {
    /**
     * Every handler that takes a reader gets this same object, so one set of fields (enabledFor,
     * tipping, discovering, settingsRequested) shows the combined effect of all handlers.
     */
    private val reader = DetachedReader()
    private val installer = DetachedUpdateInstaller()
    /**
     * JUnit 4 creates a new test class instance for each test method, so every test starts with a
     * fresh machine, reader and installer and an empty history.
     */
    private val machine = TransactionStateMachine(
        setOf(
            AccountSelectionHandler(),
            ApplicationSelectionHandler(),
            CancelledHandler(reader, reader, installer),
            ChargeAttemptSummaryHandler(),
            CheckForUpdateHandler(reader),
            CollectHandler(reader),
            CollectPaymentPresentHandler(reader),
        )
    )
    /**
     * One configuration shared by the collect tests; the assertions compare the reader's
     * enabledFor with it by equality.
     */
    private val config = ReaderConfiguration(Amount(1500, CurrencyCode.EUR))

    @Test
    fun collectEnablesTheReaderAndMovesOnWhenACardIsRead() {
        // The configuration is supplied before COLLECT is entered; entering COLLECT then enables
        // the reader with exactly that configuration.
        machine.update(ApplicationData(summary = Summary(readerConfiguration = config)))
        machine.transitionTo(TransactionState.COLLECT, "start")
        assertEquals(config, reader.enabledFor)

        // Only the card status changes here, with no new summary, and that alone takes the machine
        // out of COLLECT.
        machine.update(ApplicationData(cardStatus = CardStatus.CARD_NOT_WORKING))
        assertEquals(TransactionState.PAYMENT_PROCESSING to "Contact - bad insert", machine.history.last())
    }

    @Test
    fun collectLeavesTheReaderAloneOnAnExtendedAttemptAndReportsErrorsAndPayments() {
        // The summary carries an ExtendedAttempt charge attempt, and with it entering COLLECT does
        // not enable the reader even though a configuration is present.
        machine.update(ApplicationData(summary = Summary(chargeAttempt = ChargeAttempt.ExtendedAttempt, readerConfiguration = config)))
        machine.transitionTo(TransactionState.COLLECT, "again")
        assertNull(reader.enabledFor)

        // A summary with no payment and no error keeps the machine in COLLECT; the next summary
        // carries an error and also reports a payment, and it moves the machine on with the error
        // reason.
        machine.update(ApplicationData(summary = Summary(hasPayment = false)))
        assertEquals(TransactionState.COLLECT, machine.state)
        machine.update(ApplicationData(summary = Summary(error = IllegalStateException(), hasPayment = true)))
        assertEquals(TransactionState.PAYMENT_PROCESSING to "Transaction error", machine.history.last())
    }

    @Test
    fun selectionsWaitWhileTheReaderStillAsks() {
        // ACCOUNT_SELECTION holds while the summary still carries an account-selection
        // confirmation, here offering one SAVINGS account, and advances once a summary arrives
        // with no confirmation.
        machine.transitionTo(TransactionState.ACCOUNT_SELECTION, "ask")
        machine.update(ApplicationData(summary = Summary(confirmation = Confirmation.AccountSelection(listOf(AccountType.SAVINGS)))))
        assertEquals(TransactionState.ACCOUNT_SELECTION, machine.state)
        machine.update(ApplicationData(summary = Summary()))
        assertEquals(TransactionState.PAYMENT_PROCESSING to "Account selected", machine.history.last())

        // From APPLICATION_SELECTION, a summary whose confirmation is an account selection with an
        // empty list moves the machine on at once, whereas above a confirmation with one account
        // held ACCOUNT_SELECTION in place.
        machine.transitionTo(TransactionState.APPLICATION_SELECTION, "ask")
        machine.update(ApplicationData(summary = Summary(confirmation = Confirmation.AccountSelection(emptyList()))))
        assertEquals(TransactionState.PAYMENT_PROCESSING to "Application selected", machine.history.last())
    }

    @Test
    fun cancelStopsWhatTheLeftStateWasDoingThenEmpties() {
        // Each cancel below starts from a different state, and the assertions check that the
        // handler undid what that state had started: tipping, installing, discovering and the
        // enabled reader. The first cancel is also checked to end in EMPTY.
        machine.transitionTo(TransactionState.TIPPING_SELECTION, "tip")
        machine.transitionTo(TransactionState.CANCELLED, "user")
        assertFalse(reader.tipping)
        assertEquals(TransactionState.EMPTY, machine.state)

        // Cancelling out of INSTALL_UPDATES stops the installer and leaves the reader discovering,
        // and the next step then cancels out of DISCOVER to turn discovery off.
        machine.transitionTo(TransactionState.INSTALL_UPDATES, "update")
        machine.transitionTo(TransactionState.CANCELLED, "user")
        assertFalse(installer.installing)
        assertTrue(reader.discovering)

        machine.transitionTo(TransactionState.DISCOVER, "scan")
        machine.transitionTo(TransactionState.CANCELLED, "user")
        assertFalse(reader.discovering)

        // The configuration goes in first so that entering COLLECT enables the reader, which gives
        // the cancel an enabled reader to undo.
        machine.update(ApplicationData(summary = Summary(readerConfiguration = config)))
        machine.transitionTo(TransactionState.COLLECT, "start")
        machine.transitionTo(TransactionState.CANCELLED, "user")
        assertNull(reader.enabledFor)
        assertEquals(TransactionState.EMPTY to "Transaction cancelled", machine.history.last())
    }

    @Test
    fun checkForUpdateReadsSettingsOnlyWhileChecking() {
        // CHECK_FOR_UPDATE is entered while the update summary says CHECKING_FOR_UPDATE; the
        // reader is asked for its settings and the state is kept.
        machine.update(ApplicationData(updateSummary = UpdateSummary(UpdateState.CHECKING_FOR_UPDATE)))
        machine.transitionTo(TransactionState.CHECK_FOR_UPDATE, "connect")
        assertTrue(reader.settingsRequested)
        assertEquals(TransactionState.CHECK_FOR_UPDATE, machine.state)

        // With an IDLE update summary, the same transition passes through CANCELLED and ends in
        // EMPTY, as the last two history entries show.
        machine.update(ApplicationData(updateSummary = UpdateSummary(UpdateState.IDLE)))
        machine.transitionTo(TransactionState.CHECK_FOR_UPDATE, "connect")
        assertEquals(listOf(TransactionState.CANCELLED, TransactionState.EMPTY), machine.history.takeLast(2).map { it.first })
    }

    @Test
    fun paymentPresentDisablesTheReaderAndFollowsTheChargeAttempt() {
        // The reader is enabled directly instead of through COLLECT, so the next steps can show
        // which entry into COLLECT_PAYMENT_PRESENT disables it.
        reader.enable(config)
        machine.transitionTo(TransactionState.PAYMENT_COMPLETE, "done")
        // Entered from PAYMENT_COMPLETE, COLLECT_PAYMENT_PRESENT leaves the reader enabled.
        // Entered again from COLLECT_PAYMENT_PRESENT itself, it disables the reader. The outcome
        // therefore depends on the state being left.
        machine.transitionTo(TransactionState.COLLECT_PAYMENT_PRESENT, "present")
        assertEquals(config, reader.enabledFor)

        machine.transitionTo(TransactionState.COLLECT_PAYMENT_PRESENT, "present")
        assertNull(reader.enabledFor)
        // A CompletedAttempt routes through CHARGE_ATTEMPT_SUMMARY and on to EMPTY, while the
        // ExtendedAttempt further down sends the machine back to COLLECT.
        machine.update(ApplicationData(summary = Summary(chargeAttempt = ChargeAttempt.CompletedAttempt)))
        assertEquals(
            listOf(TransactionState.CHARGE_ATTEMPT_SUMMARY, TransactionState.EMPTY),
            machine.history.takeLast(2).map { it.first }
        )

        machine.transitionTo(TransactionState.COLLECT_PAYMENT_PRESENT, "present")
        machine.update(ApplicationData(summary = Summary(chargeAttempt = ChargeAttempt.ExtendedAttempt)))
        assertEquals(TransactionState.COLLECT to "Re-attempting collect", machine.history.last())
    }
}
