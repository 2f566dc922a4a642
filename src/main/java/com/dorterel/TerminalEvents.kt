/*
 * A stateless singleton that the SDK calls for terminal-wide events (passed to initTerminal) and
 * for the connected reader's events (passed to connectBluetoothReader). Each callback goes
 * straight to GeneralEmitter, UpdateEmitter or PaymentEmitter, which turn it into JS events. The
 * only logic here splits update results into finished or failed and picks the card prompt shown
 * while the reader waits for input.
 */
package com.dorterel

import com.dorterel.emitters.GeneralEmitter
import com.dorterel.emitters.PaymentEmitter
import com.dorterel.emitters.UpdateEmitter
import com.dorterel.model.PaymentStep
import com.dorterel.model.ReaderMessage
import com.dorterel.model.TransactionStatus
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderInputOptions.ReaderInputOption
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Hands what the terminal and the connected reader report to the emitters.
 */
object TerminalEvents : TerminalListener, BluetoothReaderListener {

  /**
   * Disconnect, connection, payment status, reader event and battery callbacks all reach
   * GeneralEmitter unchanged.
   */
  override fun onUnexpectedReaderDisconnect(reader: Reader) = GeneralEmitter.onUnexpectedReaderDisconnect(reader)

  override fun onConnectionStatusChange(status: ConnectionStatus) = GeneralEmitter.onConnectionStatusChange(status)

  override fun onPaymentStatusChange(status: PaymentStatus) = GeneralEmitter.onPaymentStatusChange(status)

  override fun onReportReaderEvent(event: ReaderEvent) = GeneralEmitter.onReportReaderEvent(event)

  override fun onReportLowBatteryWarning() = GeneralEmitter.onReportLowBatteryWarning()

  override fun onBatteryLevelUpdate(batteryLevel: Float, batteryStatus: BatteryStatus, isCharging: Boolean) =
    GeneralEmitter.onBatteryLevelUpdate(batteryLevel, batteryStatus, isCharging)

  override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) = UpdateEmitter.onReportAvailableUpdate(update)

  /**
   * The install's cancelable is not kept here; only the update is passed on.
   */
  override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) =
    UpdateEmitter.onStartInstallingUpdate(update)

  override fun onReportReaderSoftwareUpdateProgress(progress: Float) =
    UpdateEmitter.onReportReaderSoftwareUpdateProgress(progress)

  /**
   * A null exception is the success case, even when update is null; any exception becomes a
   * failure event carrying its local error code and the SDK message.
   */
  override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {
    if (e == null) {
      UpdateEmitter.onReportReaderSoftwareUpdateFinished()
    } else {
      UpdateEmitter.onReportReaderSoftwareUpdateFailed(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
    }
  }

  // The reader waits for a card: the flow reaches RequestPaymentInput and the prompt names the
  // ways the card may be presented.
  override fun onRequestReaderInput(options: ReaderInputOptions) {
    // The step change is sent before the prompt, so JS is already on the input step when the
    // message for it arrives.
    PaymentEmitter.onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.RequestPaymentInput))
    // Only insert and swipe shape the prompt, e.g. options {INSERT, SWIPE} give
    // INSERT_OR_SWIPE_CARD, {SWIPE} gives SWIPE_CARD, and a set holding neither gives OTHER; the
    // raw options go along with the message.
    val insert = ReaderInputOption.INSERT in options.options
    val swipe = ReaderInputOption.SWIPE in options.options
    val message = when {
      insert && swipe -> ReaderMessage.INSERT_OR_SWIPE_CARD
      insert -> ReaderMessage.INSERT_CARD
      swipe -> ReaderMessage.SWIPE_CARD
      else -> ReaderMessage.OTHER
    }
    PaymentEmitter.onChangeReaderMessage(TransactionStatus.DisplayMessage(message, options))
  }

  override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
    // The match is by constant name, so a display message keeps its meaning only while
    // ReaderMessage has a constant spelled the same; any other name, or a renamed constant, sends
    // OTHER.
    val readerMessage = ReaderMessage.values().firstOrNull { it.name == message.name } ?: ReaderMessage.OTHER
    PaymentEmitter.onChangeReaderMessage(TransactionStatus.DisplayMessage(readerMessage))
  }
}
