/*
 * Creates Trace records and writes one line when each one ends, under the tag TraceLogger. The
 * line holds the service, method, outcome, elapsed milliseconds, payload, result and trace id.
 */
package com.stripe.jvmcore.loggingmodels

import com.squareup.wire.Message
import com.stripe.jvmcore.logwriter.LogWriter
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/** Starts and ends traces and writes each finished one. */
class TraceLogger(private val logWriter: LogWriter) {

    /**
     * A shared atomic counter keeps ids unique per logger across threads, starting at 1.
     */
    private val ids = AtomicLong()

    /**
     * Without a context, each call gets a new random trace id, so traces are linked only when the
     * caller passes one.
     */
    fun startTrace(
        service: String,
        method: String,
        payload: Message<*, *>? = null,
        context: Trace.Context = Trace.Context(UUID.randomUUID().toString()),
    ): Trace = Trace(ids.incrementAndGet(), service, method, payload, System.currentTimeMillis(), context)

    fun endTraceWithSuccess(trace: Trace, response: Message<*, *>?, details: String?) =
        write(trace, "success", response ?: details)

    fun endTraceWithErrorMessage(trace: Trace, errorMessage: String) = write(trace, "error", errorMessage)

    private fun write(trace: Trace, outcome: String, result: Any?) {
        logWriter.write(
            TAG,
            "${trace.service}.${trace.method} $outcome in ${System.currentTimeMillis() - trace.startedAt} ms " +
                "payload=${trace.payload} result=$result trace=${trace.context.traceId}"
        )
    }

    private companion object {
        const val TAG = "TraceLogger"
    }
}
