// Stand-in for the Stripe Terminal SDK's public callbacks and listeners (com.stripe.stripeterminal.external.callable)
// that the POS bridge (com.dorterel) implements or hands to the Terminal stand-in.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

interface PaymentIntentCallback : ErrorCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
}

interface ReaderCallback : ErrorCallback {
    fun onSuccess(reader: Reader)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)

    fun onFailure(e: ConnectionTokenException)
}

/** Supplies connection tokens from the app's backend when the SDK needs one. */
interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

interface TerminalListener {
    fun onUnexpectedReaderDisconnect(reader: Reader)

    fun onConnectionStatusChange(status: ConnectionStatus) {}

    fun onPaymentStatusChange(status: PaymentStatus) {}
}

/** What a connected Bluetooth reader reports. */
interface BluetoothReaderListener {
    fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) {}

    fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {}

    fun onReportReaderSoftwareUpdateProgress(progress: Float) {}

    fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {}

    fun onRequestReaderInput(options: ReaderInputOptions) {}

    fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {}

    fun onReportReaderEvent(event: ReaderEvent) {}

    fun onReportLowBatteryWarning() {}

    fun onBatteryLevelUpdate(batteryLevel: Float, batteryStatus: BatteryStatus, isCharging: Boolean) {}
}
