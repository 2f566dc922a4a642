/*
 * Sends one stored offline payment intent request to a REST endpoint as a form-encoded POST and
 * returns either a parsed PaymentIntent or an ErrorWrapper error body. The caller's header map and
 * ordered key/value pairs become OkHttp headers and a FormBody. The request kind is turned into a
 * logging stage request type. All of these go to the post method inherited from
 * OfflineRestService, which is built from the injected client, base URL provider, config helper
 * and loggers.
 */
package com.stripe.offlinemode.forwarding

import com.squareup.moshi.Moshi
import com.stripe.jvmcore.dagger.Mainland
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.loggingmodels.Trace
import com.stripe.jvmcore.loggingmodels.TraceLogger
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.jvmcore.restclient.RestResponse
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.model.offline_mode.OfflinePaymentIntentRequest
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient

internal class DefaultOfflinePaymentService @Inject constructor(
    moshi: Moshi,
    client: OkHttpClient,
    @Mainland baseUrlProvider: RestClient.BaseUrlProvider,
    offlineConfigHelper: OfflineConfigHelper,
    logger: HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder>,
    traceLogger: TraceLogger,
    logWriter: LogWriter,
) : OfflineRestService(
    moshi,
    baseUrlProvider,
    client,
    offlineConfigHelper,
    logger,
    traceLogger,
    logWriter
), OfflinePaymentService {

    /**
     * The endpoint is passed through to post unchanged, and traceContext goes with it so the call
     * is logged under the caller's trace.
     */
    override suspend fun forward(
        endpoint: String,
        body: List<Pair<String, String>>,
        headers: Map<String, String>,
        type: OfflinePaymentIntentRequest.PaymentIntentRequestType,
        traceContext: Trace.Context,
    ): RestResponse<PaymentIntent, ErrorWrapper> {
        // An empty ErrorWrapper and PaymentIntent::class.java give post the error and success
        // types that make up the RestResponse.
        return post(
            headers.toHeaders(),
            body.toFormBody(),
            endpoint,
            ErrorWrapper(),
            PaymentIntent::class.java,
            type = when (type) {
                OfflinePaymentIntentRequest.PaymentIntentRequestType.CREATE_PAYMENT_INTENT -> StageScope.RequestType.CREATE_PAYMENT_INTENT
                // Processing a stored intent is logged as a confirm request, so log stages read
                // CONFIRM rather than PROCESS.
                OfflinePaymentIntentRequest.PaymentIntentRequestType.PROCESS_PAYMENT_INTENT -> StageScope.RequestType.CONFIRM_PAYMENT_INTENT
            },
            traceContext = traceContext
        )
    }

    /**
     * Adds each pair separately, so list order and repeated keys are kept. An empty list gives an
     * empty body. The builder URL-encodes names and values.
     */
    private fun List<Pair<String, String>>.toFormBody(): FormBody {
        val builder = FormBody.Builder()

        forEach {
            builder.add(it.first, it.second)
        }

        return builder.build()
    }
}
