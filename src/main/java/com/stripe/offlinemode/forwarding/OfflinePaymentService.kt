/*
 * Contract for sending one stored offline payment intent request to the backend and getting back a
 * PaymentIntent or an ErrorWrapper. Implementers also receive auth token updates as
 * AuthTokenListener.
 */
package com.stripe.offlinemode.forwarding

import com.stripe.jvmcore.loggingmodels.Trace
import com.stripe.jvmcore.restclient.RestResponse
import com.stripe.proto.model.offline_mode.OfflinePaymentIntentRequest
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import kotlin.Throws

internal interface OfflinePaymentService : AuthTokenListener {
    /**
     * Failures surface as TerminalException. Throws declares this for Java callers, since Kotlin
     * has no checked exceptions.
     */
    @Throws(TerminalException::class)
    suspend fun forward(
        endpoint: String,
        body: List<Pair<String, String>>,
        headers: Map<String, String>,
        type: OfflinePaymentIntentRequest.PaymentIntentRequestType,
        traceContext: Trace.Context,
    ): RestResponse<PaymentIntent, ErrorWrapper>
}
