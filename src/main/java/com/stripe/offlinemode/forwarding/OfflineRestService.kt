/*
 * Base for services that forward stored offline requests. post sends a form POST on the IO
 * dispatcher, since the OkHttp call blocks. It returns either the decoded body or the server's
 * error. Each call opens a trace and writes a health entry for success, a decoding failure or an
 * HTTP error. An undecodable 2xx answer and a failed connection are thrown as TerminalException,
 * while a non-2xx answer is returned.
 */
package com.stripe.offlinemode.forwarding

import com.squareup.moshi.Moshi
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.loggingmodels.Trace
import com.stripe.jvmcore.loggingmodels.TraceLogger
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.jvmcore.restclient.RestResponse
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Sends stored offline requests to the REST API: a form POST to the base URL plus the endpoint,
 * the JSON answer parsed as [T], or as [ErrorWrapper] when the server refuses it.
 */
internal abstract class OfflineRestService(
    private val moshi: Moshi,
    private val baseUrlProvider: RestClient.BaseUrlProvider,
    private val client: OkHttpClient,
    private val offlineConfigHelper: OfflineConfigHelper,
    private val logger: HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder>,
    private val traceLogger: TraceLogger,
    private val logWriter: LogWriter,
) {
    protected suspend fun <T> post(
        headers: Headers,
        body: FormBody,
        endpoint: String,
        errorDefault: ErrorWrapper,
        responseClass: Class<T>,
        type: StageScope.RequestType,
        traceContext: Trace.Context,
    ): RestResponse<T, ErrorWrapper> = withContext(Dispatchers.IO) {
        val scope = StageScope(request_type = type, endpoint = endpoint)
        val trace = traceLogger.startTrace("offline", type.name, scope, traceContext)
        // Slashes are normalized at the join: base "x/" with endpoint "/v1/a" and base "x" with
        // "v1/a" both give "x/v1/a".
        val request = Request.Builder()
            .url(baseUrlProvider.getBaseUrl().trimEnd('/') + "/" + endpoint.trimStart('/'))
            .headers(headers)
            .post(body)
            .build()
        try {
            // use closes the response on every path, including the throw after a failed decode.
            client.newCall(request).execute().use { response ->
                val json = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    // runCatching catches every decoding exception, including Moshi's IOException
                    // for malformed JSON. Bad JSON therefore becomes a decoding error here and
                    // never reaches the catch below as a connection failure.
                    val decoded = runCatching { moshi.adapter(responseClass).fromJson(json) }
                    // A null result ends the trace and the health log, then throws a decoding
                    // error. An empty body fails in Moshi, so the message is the exception text. A
                    // body of literal null decodes to null with no exception, so the message is
                    // "Empty response".
                    val parsed = decoded.getOrNull() ?: run {
                        val failure = decoded.exceptionOrNull()?.toString() ?: "Empty response"
                        traceLogger.endTraceWithErrorMessage(trace, failure)
                        logger.log(scope, failure)
                        throw TerminalException(TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR, failure, decoded.exceptionOrNull())
                    }
                    traceLogger.endTraceWithSuccess(trace, null, null)
                    logger.log(scope, "success")
                    RestResponse.Success(parsed)
                } else {
                    // An unreadable or null error body falls back to errorDefault, so a 500
                    // carrying an HTML page returns ServerError(500, errorDefault).
                    val error = runCatching { moshi.adapter(ErrorWrapper::class.java).fromJson(json) }.getOrNull()
                        ?: errorDefault
                    traceLogger.endTraceWithErrorMessage(trace, "HTTP ${response.code}")
                    logger.log(scope, "HTTP ${response.code}")
                    RestResponse.ServerError(response.code, error)
                }
            }
        } catch (e: IOException) {
            // Only IOExceptions from executing the call or reading the body land here. They are
            // thrown as no internet connection, with the original exception as the cause.
            traceLogger.endTraceWithErrorMessage(trace, e.toString())
            logWriter.write("OfflineRestService", "$endpoint failed: $e")
            throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_INTERNET, "Request to $endpoint failed", e)
        }
    }
}
