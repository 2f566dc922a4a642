/*
 * Forwards reader discovery and connection outcomes from the native side to the JavaScript layer
 * as named events. One EventEmitter is installed through setEmitter and read by every method.
 * While it is null, each event is dropped without error. The three error events share one payload
 * shape, built by buildError.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.emptyEventBody
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.models.Reader

object DiscoveryEmitter : EmitterManager {
  /**
   * Replaced only through setEmitter; passing null stops delivery without throwing.
   */
  var emitter: EventEmitter? = null
    private set

  override fun setEmitter(emitter: EventEmitter?) {
    this.emitter = emitter
  }

  fun onPerformDiscovery() {
    emitter?.sendEvent(EventName.onPerformDiscovery, Arguments.makeNativeMap(emptyMap()))
  }

  fun onUpdateDiscoveredReaders(readers: List<Reader>) {
    // Each reader is first filled with defaults and then turned into a map, keeping list order. An
    // empty list still sends an event, carrying an empty readers array.
    val readersMaps = readers.map { reader ->
      Converters.fromReaderToNativeMap(Converters.fromReaderToReaderWithDefaults(reader))
    }

    val params = Arguments.makeNativeMap(mapOf("readers" to Arguments.makeNativeArray(readersMaps)))
    emitter?.sendEvent(EventName.onReaderDiscovered, params)
  }
  fun onReaderConnected() {
    emitter?.sendEvent(EventName.onReaderConnected, emptyEventBody())
  }
  fun onDiscoveryCanceled() {
    emitter?.sendEvent(EventName.onDiscoveryCanceled, emptyEventBody())
  }
  fun onReaderConnectionFailed(errorCode: LocalErrors, errorMessage: String?) {
    emitter?.sendEvent(EventName.onConnectionFailed, buildError(errorCode, errorMessage))
  }
  fun onDiscoveryFailed(errorCode: LocalErrors, errorMessage: String?) {
    emitter?.sendEvent(EventName.onDiscoveryFailed, buildError(errorCode, errorMessage))
  }
  fun onDiscoveryCanceledWithError(errorCode: LocalErrors, errorMessage: String?) {
    emitter?.sendEvent(EventName.onDiscoveryCancelWithError, buildError(errorCode, errorMessage))
  }
  private fun buildError(
    errorCode: LocalErrors,
    errorMessage: String?
  ): WritableNativeMap {
    // A missing message becomes the text N/A, so the JavaScript side always receives a string
    // under message.
    val values = mapOf(
      "code" to errorCode.errorCode,
      "message" to (errorMessage ?: "N/A")
    )
    return Arguments.makeNativeMap(values)
  }
}
