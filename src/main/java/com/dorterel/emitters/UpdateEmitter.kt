/*
 * Relays reader software update availability, installation start, progress, completion and failure
 * to the JavaScript layer through the EventEmitter set by setEmitter. The available and started
 * events carry the same converted update map under readerSoftwareUpdate, so only the event name
 * tells them apart. The failure event builds its code and message inline, with the same keys the
 * other emitters use for errors.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate

object UpdateEmitter : EmitterManager {
  var emitter: EventEmitter? = null
    private set

  override fun setEmitter(emitter: EventEmitter?) {
    this.emitter = emitter
  }

  fun onReportAvailableUpdate(readerSoftwareUpdate: ReaderSoftwareUpdate) {
    emitter?.sendEvent(
      EventName.onReportAvailableUpdate,
      Arguments.makeNativeMap(mapOf(
        "readerSoftwareUpdate" to Converters.fromReaderSoftwareUpdateToNativeMap(readerSoftwareUpdate)
      ))
    )
  }

  fun onStartInstallingUpdate(readerSoftwareUpdate: ReaderSoftwareUpdate) {
    emitter?.sendEvent(
      EventName.onReportReaderSoftwareUpdateStarted,
      Arguments.makeNativeMap(mapOf(
        "readerSoftwareUpdate" to Converters.fromReaderSoftwareUpdateToNativeMap(readerSoftwareUpdate)
      ))
    )
  }

  fun onReportReaderSoftwareUpdateProgress(progress: Float) {
    // progress is forwarded as the Float received, with no clamping or scaling.
    emitter?.sendEvent(
      EventName.onReportReaderSoftwareUpdateProgress,
      Arguments.makeNativeMap(mapOf(
        "progress" to progress
      ))
    )
  }

  fun onReportReaderSoftwareUpdateFinished() {
    emitter?.sendEvent(
      EventName.onReportReaderSoftwareUpdateFinished,
      Arguments.makeNativeMap(emptyMap())
    )
  }

  fun onReportReaderSoftwareUpdateFailed(
    errorCode: LocalErrors,
    errorMessage: String?
  ) {
    // A null message is sent as N/A. The code and message sit at the top level of the body, not
    // under an error key.
    emitter?.sendEvent(
      EventName.onReportReaderSoftwareUpdateFailed,
      Arguments.makeNativeMap(mapOf(
        "code" to errorCode.errorCode,
        "message" to (errorMessage ?: "N/A")
      ))
    )
  }
}
