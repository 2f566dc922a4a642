/*
 * Turns payment steps, reader display messages, cancellation progress and capture results into
 * events for the JavaScript layer via the EventEmitter set by setEmitter. TransactionStatus values
 * reach two entry points, and each acts only on the variants it handles: Step and Failed in
 * onSwitchPaymentStep, DisplayMessage in onChangeReaderMessage. Failures nest a code and message
 * map from buildError under the error key, next to the step name.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.model.CancelStatus
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.model.TransactionStatus
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

object PaymentEmitter : EmitterManager {
  var emitter: EventEmitter? = null
    private set

  override fun setEmitter(emitter: EventEmitter?) {
    this.emitter = emitter
  }

  fun onSwitchPaymentStep(status: TransactionStatus) {
    // Any TransactionStatus other than Step or Failed, such as DisplayMessage, sends nothing here.
    when (status) {
      is TransactionStatus.Step -> {
        val params = Arguments.makeNativeMap(mapOf("step" to status.step.stringName))
        emitter?.sendEvent(EventName.onSwitchPaymentStep, params)
      }

      is TransactionStatus.Failed -> {
        val params = Arguments.makeNativeMap(mapOf(
          "step" to status.step.stringName,
          "error" to buildError(status.errorCode, status.errorMessage)
        ))
        emitter?.sendEvent(EventName.onSwitchPaymentStep, params)
      }

      else -> {}
    }
  }

  fun onChangeReaderMessage(status: TransactionStatus) {
    if (status is TransactionStatus.DisplayMessage) {
      // options is turned into text with toString and stays null when absent, so the options field
      // of the event can be null.
      val options = status.options?.toString()
      val params = Arguments.makeNativeMap(mapOf("readerMessage" to status.message.name, "options" to options))
      emitter?.sendEvent(EventName.onChangeReaderMessage, params)
    }
  }

  fun onCancelStatusChanged(status: CancelStatus) {
    // The when is used as a value with no else branch, so a new CancelStatus subtype needs its own
    // branch here before this compiles.
    val params = when (status) {
      is CancelStatus.Step -> {
        Arguments.makeNativeMap(mapOf("step" to status.step.stringName))
      }
      is CancelStatus.Failed -> {
        Arguments.makeNativeMap(mapOf(
          "step" to status.step.stringName,
          "error" to buildError(status.errorCode, status.errorMessage)
        ))
      }
    }
    emitter?.sendEvent(EventName.onCancelPayment, params)
  }

  fun onCapture(
    paymentIntent: String,
    chargesDto: NativeArray
  ) {
    val params = Arguments.makeNativeMap(mapOf(
      "paymentIntentToken" to paymentIntent,
      "paymentIntentCharges" to chargesDto
    ))

    emitter?.sendEvent(EventName.onCapturePayment, params)
  }
  private fun buildError(
    errorCode: LocalErrors,
    errorMessage: String?
  ): WritableNativeMap {
    val values = mapOf(
      "code" to errorCode.errorCode,
      "message" to (errorMessage ?: "N/A")
    )
    return Arguments.makeNativeMap(values)
  }
}
