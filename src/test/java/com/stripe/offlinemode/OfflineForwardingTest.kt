/*
 * Runs DefaultOfflinePaymentService.forward against a local HttpServer and checks four things: the
 * request it sends, the RestResponse it returns, the TerminalException it throws, and the trace
 * lines it logs. Each test sets status and answer before calling forward. The server handler
 * records the method, URI, account header and body into received, then replies with those values.
 * All loggers share one LogWriter, so trace lines land in lines prefixed by their tag.
 */
package com.stripe.offlinemode

import com.stripe.jvmcore.device.DefaultActiveReaderConfigRepository
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.loggingmodels.Trace
import com.stripe.jvmcore.loggingmodels.TraceLogger
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.jvmcore.restclient.RestResponse
import com.stripe.offlinemode.forwarding.DefaultOfflinePaymentService
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.model.offline_mode.OfflinePaymentIntentRequest.PaymentIntentRequestType
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.terminal.terminal.pub.message.config.OfflineConfigPb
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.json.TerminalMoshi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class OfflineForwardingTest {
    private val lines = mutableListOf<String>()
    private val logWriter = object : LogWriter() {
        override fun write(tag: String, message: String) {
            // Each write holds the list's lock, so concurrent writers cannot interleave their
            // additions.
            synchronized(lines) { lines += "$tag: $message" }
        }
    }
    private val received = mutableListOf<String>()
    private var status = 200
    private var answer = ""
    /**
     * Port 0 lets the system choose a free port, which baseUrl reads back from server.address. A
     * backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received += "${exchange.requestMethod} ${exchange.requestURI} " +
                "${exchange.requestHeaders.getFirst("Stripe-Account")} " +
                exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            // The declared length is answer's byte count, sent before the body is written and
            // closed.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * The provider lambda reads this var each time the service asks for the base URL.
     */
    private var baseUrl = "http://127.0.0.1:${server.address.port}/v1"
    private val repository = DefaultActiveReaderConfigRepository()
    private val service = DefaultOfflinePaymentService(
        TerminalMoshi.moshi,
        OkHttpClient(),
        RestClient.BaseUrlProvider { baseUrl },
        OfflineConfigHelper(repository),
        HealthLogger(logWriter),
        TraceLogger(logWriter),
        logWriter,
    )

    @After
    fun stop() = server.stop(0)

    /**
     * Wraps the suspend forward in runBlocking so tests can assert on its result or on the
     * exception it throws. Every call sends the same form, account header and trace context.
     */
    private fun forward(type: PaymentIntentRequestType) = runBlocking {
        service.forward(
            "payment_intents",
            listOf("amount" to "1000", "currency" to "usd"),
            mapOf("Stripe-Account" to "acct_9"),
            type,
            Trace.Context("offline-1"),
        )
    }

    @Test
    fun storedPaymentIsPostedAndTheIntentParsed() {
        answer = """{"id":"pi_1","amount":"1000","currency":"usd","status":"requires_payment_method"}"""
        val response = forward(PaymentIntentRequestType.CREATE_PAYMENT_INTENT)

        assertEquals(
            RestResponse.Success(PaymentIntent(id = "pi_1", amount = 1000, currency = "usd", status = "requires_payment_method")),
            response
        )
        // The form pairs are URL-encoded into the POST body in their given order, and the path is
        // appended to the /v1 base.
        assertEquals(listOf("POST /v1/payment_intents acct_9 amount=1000&currency=usd"), received)
        // A successful forward is traced exactly once, under the request type's name.
        assertEquals(1, lines.count { it.startsWith("TraceLogger: offline.CREATE_PAYMENT_INTENT success") })
    }

    @Test
    fun refusedPaymentGivesTheServerErrorAndUnreachableServerThrows() {
        status = 402
        answer = """{"error":{"type":"card_error","code":"card_declined","message":"Declined"}}"""
        val response = forward(PaymentIntentRequestType.PROCESS_PAYMENT_INTENT)
        assertEquals(
            RestResponse.ServerError(402, ErrorWrapper(ErrorWrapper.Error(type = "card_error", code = "card_declined", message = "Declined"))),
            response
        )
        // A PROCESS_PAYMENT_INTENT request is traced under the CONFIRM_PAYMENT_INTENT name, so the
        // count looks for that prefix.
        assertEquals(1, lines.count { it.startsWith("TraceLogger: offline.CONFIRM_PAYMENT_INTENT error") })

        // With the server stopped the connection fails. forward turns that into a
        // NOT_CONNECTED_TO_INTERNET exception instead of returning a response.
        server.stop(0)
        val error = assertThrows(TerminalException::class.java) { forward(PaymentIntentRequestType.CREATE_PAYMENT_INTENT) }
        assertEquals(TerminalException.TerminalErrorCode.NOT_CONNECTED_TO_INTERNET, error.errorCode)
    }

    @Test
    fun undecodableAnswerEndsTheTraceAsADecodingError() {
        // Non-JSON, an object whose id has the wrong type, and a JSON null each fail decoding.
        // Each one ends its trace as an error, which gives three lines.
        listOf("<html>busy</html>", """{"id":{}}""", "null").forEach { body ->
            answer = body
            val error = assertThrows(TerminalException::class.java) { forward(PaymentIntentRequestType.CREATE_PAYMENT_INTENT) }
            assertEquals(TerminalException.TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR, error.errorCode)
        }
        assertEquals(3, lines.count { it.startsWith("TraceLogger: offline.CREATE_PAYMENT_INTENT error") })
    }

    @Test
    fun activeReaderConfigIsOnlyPublishedOnceAReaderIsSet() {
        val config = OfflineConfigPb.ReaderOfflineConfigPb(enabled = true, max_transaction_amount = 10_000)
        runBlocking {
            // On runBlocking's single thread, the async body is only dispatched once the test
            // suspends at await, which is after both sets. first() therefore gets what the flow
            // holds at that point. The timeout fails the test after five seconds if nothing was
            // published.
            val waiting = async { withTimeout(5_000) { repository.readerConfigFlow.first() } }
            // This first set names no reader and uses a default config. The awaited pair shows it
            // is not what the flow ends up holding.
            repository.setReaderOfflineConfig("", OfflineConfigPb.ReaderOfflineConfigPb())
            repository.setReaderOfflineConfig("WPC-1", config)
            assertEquals("WPC-1" to config, waiting.await())
        }
    }
}
