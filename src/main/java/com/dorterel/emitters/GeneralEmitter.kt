/*
 * Reports reader events, battery state, disconnects, connection status and payment status to the
 * JavaScript layer through the EventEmitter set by setEmitter. Enum values such as ReaderEvent,
 * BatteryStatus, ConnectionStatus and PaymentStatus are sent by their name string, so renaming an
 * enum constant changes what JavaScript receives. When no emitter is set, each call does nothing
 * visible apart from the log line in onConnectionStatusChange.
 */
package com.dorterel.emitters

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.dorterel.model.EventName
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter
import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderEvent

object GeneralEmitter : EmitterManager {
  var emitter: EventEmitter? = null
    private set

  override fun setEmitter(emitter: EventEmitter?) {
    this.emitter = emitter
  }

  fun onInitialized() {
    emitter?.sendEvent(EventName.onInitialized, Arguments.makeNativeMap(emptyMap()))
  }

  fun onReportReaderEvent(event: ReaderEvent) {
    emitter?.sendEvent(
      EventName.onReportReaderEvent,
      Arguments.makeNativeMap(mapOf("readerEvent" to event.name))
    )
  }

  fun onReportLowBatteryWarning() {
    emitter?.sendEvent(EventName.onReportLowBatteryWarning, Arguments.makeNativeMap(emptyMap()))
  }

  fun onBatteryLevelUpdate(
    batteryLevel: Float,
    batteryStatus: BatteryStatus,
    isCharging: Boolean
  ) {
    // batteryLevel is passed through as the Float given, unscaled, alongside the status name and
    // the charging flag.
    emitter?.sendEvent(
      EventName.onReportBatteryLevel,
      Arguments.makeNativeMap(mapOf(
        "batteryLevel" to batteryLevel,
        "status" to batteryStatus.name,
        "isCharging" to isCharging,
      ))
    )
  }

  fun onUnexpectedReaderDisconnect(reader: Reader) {
    // Only the serial number identifies the disconnected reader, not the full converted reader map
    // sent during discovery.
    emitter?.sendEvent(
      EventName.onUnexpectedReaderDisconnect,
      Arguments.makeNativeMap(mapOf("serialNumber" to reader.serialNumber))
    )
  }

  fun onConnectionStatusChange(status: ConnectionStatus) {
    // Logged before the null-safe send, so status changes appear in logcat even with no emitter
    // attached.
    Log.i("ConnectionStatusChange", status.toString())
    emitter?.sendEvent(
      EventName.onConnectionStatusChange,
      Arguments.makeNativeMap(mapOf("connectionStatus" to status.name))
    )
  }

  fun onPaymentStatusChange(status: PaymentStatus) {
    emitter?.sendEvent(
      EventName.onPaymentStatusChange,
      Arguments.makeNativeMap(mapOf("paymentStatus" to status.name))
    )
  }
}
