/*
 * Checks how Retrofit results become ApiResponse values. getResponseFromBody turns a body into
 * Success, and turns a missing body or an error response into Error, using the name passed in for
 * the malformed-body message. handleUnexpectedError maps thrown exceptions to error messages.
 */
package com.fenvevo.base.network

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Retrofit responses and call failures mapped to ApiResponse. */
@RunWith(RobolectricTestRunner::class)
class ResponseHelperTest {
    private val json = "application/json".toMediaType()

    private fun message(response: ApiResponse<*>) = (response as ApiResponse.Error).message

    @Test
    fun successAndErrorBodies() {
        val ok = Response.success("key-1").getResponseFromBody("KeyResponse")
        assertEquals("key-1", (ok as ApiResponse.Success).data)
        assertEquals("key-1", ok.dataOrNull())

        // A successful status with a null body still counts as an error, and dataOrNull gives null
        // for any Error.
        val empty = Response.success<String>(null).getResponseFromBody("KeyResponse")
        assertEquals("Server returned a malformed KeyResponse response", message(empty))
        assertNull(empty.dataOrNull())

        // Error bodies are read as JSON and their message field is passed through. The 502 body
        // has the same JSON content type but is not JSON, so parsing fails with the fixed message.
        val bad = Response.error<String>(400, """{"message":"Key already registered"}""".toResponseBody(json))
        assertEquals("Key already registered", message(bad.getResponseFromBody("KeyResponse")))
        val html = Response.error<String>(502, "<html>Bad gateway</html>".toResponseBody(json))
        assertEquals("Parsing server error response failed", message(html.getResponseFromBody("KeyResponse")))
    }

    @Test
    fun networkFailures() {
        // Timeouts, unknown hosts and refused connections share one message; any other IOException
        // falls through to Unknown error.
        listOf(SocketTimeoutException(), UnknownHostException(), ConnectException()).forEach {
            assertEquals("Error connecting with the server", handleUnexpectedError<String>(it).message)
        }
        assertEquals("Unknown error", handleUnexpectedError<String>(IOException("reset")).message)
    }
}
