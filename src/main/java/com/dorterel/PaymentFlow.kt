/*
 * Runs a card payment on a connected Stripe Terminal reader in stages: it retrieves the intent,
 * collects a payment method, processes it, then passes the result to PaymentEmitter.onCapture.
 * Each stage reports a TransactionStatus step before its Terminal call, or a Failed status tagged
 * with that stage when the call fails. Only startPaymentFlow starts the chain, because each
 * stage's success callback calls the next stage. The stored intent and the collect task are shared
 * with cancelPayment, which stops an in-flight collection before it cancels the intent, and it
 * reports progress through CancelStatus events instead of payment steps.
 */
package com.dorterel

import com.dorterel.emitters.PaymentEmitter
import com.dorterel.model.CancelPaymentStatus
import com.dorterel.model.CancelStatus
import com.dorterel.model.LocalErrors
import com.dorterel.model.PaymentStep
import com.dorterel.model.TransactionStatus
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException

object PaymentFlow {

  /**
   * Holds the handle returned by collectPaymentMethod. When it is non-null, cancelPayment cancels
   * it before it cancels the intent.
   */
  private var collectingTask: Cancelable? = null
  /**
   * Set when collection starts, so it is null during retrieval. cancelPayment does nothing beyond
   * its step report while this is null.
   */
  private var paymentIntent: PaymentIntent? = null

  fun startPaymentFlow(paymentIntentToken: String) {
    // With no reader, the flow stops at once with a Failed RetrievePayment status and makes no
    // Terminal call.
    if (TerminalDiscovery.getConnectedReader() == null) {
      onSwitchPaymentStep(
        TransactionStatus.Failed(PaymentStep.RetrievePayment, LocalErrors.NOT_CONNECTED_TO_READER)
      )
    } else {
      onSwitchPaymentStep(
        TransactionStatus.Step(PaymentStep.RetrievePayment)
      )
      Terminal.getInstance()
        .retrievePaymentIntent(
          paymentIntentToken,
          createCallback {
            // A retrieved intent goes straight to collection, with no check between the two
            // stages.
            onSuccess = { collectPaymentMethod(paymentIntent = it) }
            onFailure = {
              onSwitchPaymentStep(
                TransactionStatus.Failed(PaymentStep.RetrievePayment, Converters.fromStripeToLocalError(it.errorCode), it.errorMessage)
              )
            }
          }
        )
    }
  }

  private fun collectPaymentMethod(paymentIntent: PaymentIntent) {
    onSwitchPaymentStep(
      TransactionStatus.Step(PaymentStep.CollectPaymentMethod)
    )
    PaymentFlow.paymentIntent = paymentIntent
    // The Cancelable is kept so cancelPayment can interrupt the collection while it is running.
    collectingTask = Terminal.getInstance().collectPaymentMethod(
      paymentIntent,
      createCallback {
        onSuccess = { processPayment(paymentIntent = it) }
        // A failed collection cancels the stored intent before the failure step is reported, so
        // the reader-side intent does not stay open; a cancelled collection leaves that to
        // cancelPayment.
        onFailure = {
          if (it.errorCode != TerminalException.TerminalErrorCode.CANCELED) {
            cancelPaymentIntent()
          }
          onSwitchPaymentStep(
            TransactionStatus.Failed(PaymentStep.CollectPaymentMethod, Converters.fromStripeToLocalError(it.errorCode), it.errorMessage)
          )
        }
      }
    )
  }

  private fun processPayment(paymentIntent: PaymentIntent) {
    onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.ProcessPayment))
    Terminal.getInstance()
      .processPayment(
        paymentIntent,
        createCallback {
          // Processing reports no later step. The processed intent's id and its converted charges
          // go to PaymentEmitter.onCapture through captureCallback.
          onSuccess = { captureCallback(paymentIntent = it) }
          onFailure = {
            onSwitchPaymentStep(
              TransactionStatus.Failed(PaymentStep.ProcessPayment, Converters.fromStripeToLocalError(it.errorCode), it.errorMessage)
            )
          }
        }
      )
  }

  private fun captureCallback(paymentIntent: PaymentIntent) {
    PaymentEmitter.onCapture(
      paymentIntent.id,
      Converters.fromChargesToChargesDto(paymentIntent.charges)
    )
  }

  @Throws(TerminalException::class)
  fun cancelPayment() {
    // The CancelPayment step is reported even when no intent is stored. In that case nothing else
    // happens and no cancel status follows.
    onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.CancelPayment))
    if (paymentIntent != null) {
      // When a collect task exists, the intent is cancelled only after the task's own cancel
      // succeeds. If that cancel fails, a Failed cancel status is sent and the intent is not
      // cancelled.
      when (collectingTask) {
        null -> cancelPaymentIntent()
        else -> collectingTask?.cancel(object : Callback {
          override fun onSuccess() {
            cancelPaymentIntent()
          }
          override fun onFailure(e: TerminalException) {
            PaymentEmitter.onCancelStatusChanged(
              CancelStatus.Failed(CancelPaymentStatus.CancelPaymentIntent, Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
            )
          }
        })
      }
    }
  }

  private fun cancelPaymentIntent() {
    // When no intent is stored, the elvis branch reports NO_PAYMENT_INTENT instead of calling
    // Terminal.
    paymentIntent?.let {
      Terminal.getInstance().cancelPaymentIntent(it, createCallback {
        onSuccess = { _ ->
          PaymentEmitter.onCancelStatusChanged(
            CancelStatus.Step(CancelPaymentStatus.CancelPaymentIntentFinished)
          )
        }
        onFailure = { e ->
          PaymentEmitter.onCancelStatusChanged(
            CancelStatus.Failed(CancelPaymentStatus.CancelPaymentIntent, Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
          )
        }
      })
    } ?: PaymentEmitter.onCancelStatusChanged(
      CancelStatus.Failed(CancelPaymentStatus.CancelPaymentIntent, LocalErrors.NO_PAYMENT_INTENT)
    )
  }

  private fun onSwitchPaymentStep(status: TransactionStatus) {
    PaymentEmitter.onSwitchPaymentStep(status)
  }

  /**
   * Runs the block on a new builder. Both handlers must be assigned in the block, because reading
   * an unset lateinit handler throws when the callback fires.
   */
  private fun createCallback(block: CallbackBuilder.() -> Unit): PaymentIntentCallback {
    val builder = CallbackBuilder()
    builder.block()
    return builder.build()
  }

  // Collects success and failure handlers and wraps them in a PaymentIntentCallback.
  private class CallbackBuilder {
    lateinit var onSuccess: (PaymentIntent) -> Unit
    lateinit var onFailure: (TerminalException) -> Unit

    fun build(): PaymentIntentCallback = object : PaymentIntentCallback {
      override fun onSuccess(paymentIntent: PaymentIntent) {
        // The qualified this reaches the builder's lambda property and not this override of the
        // same name, which would call itself.
        this@CallbackBuilder.onSuccess(paymentIntent)
      }

      override fun onFailure(e: TerminalException) {
        this@CallbackBuilder.onFailure(e)
      }
    }
  }

}
