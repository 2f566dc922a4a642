/*
 * Outcome of forwarding one request: success with the returned PaymentIntent, failure with a
 * TerminalException, or cancellation. Each case carries the original request, so handlers can
 * match results back to it through the shared request property.
 */
package com.stripe.offlinemode.models

import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CancellationException

internal sealed class ForwardOfflinePaymentResponse(
  open val request: ForwardOfflinePaymentRequest,
) {
  data class Success(
    val paymentIntent: PaymentIntent,
    override val request: ForwardOfflinePaymentRequest
  ) : ForwardOfflinePaymentResponse(request)

  data class Failure(val error: TerminalException, override val request: ForwardOfflinePaymentRequest) :
    ForwardOfflinePaymentResponse(request)

  /**
   * Coroutine cancellation exceptions extend java.util.concurrent.CancellationException, so a
   * cancelled forwarding coroutine can be reported here.
   */
  data class Cancel(val exception: CancellationException, override val request: ForwardOfflinePaymentRequest) :
    ForwardOfflinePaymentResponse(request)
}
