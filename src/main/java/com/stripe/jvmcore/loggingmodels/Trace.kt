/*
 * Built by TraceLogger.startTrace, which numbers ids from 1 and stamps startedAt in epoch
 * milliseconds; TraceLogger writes traceId with each line.
 */
package com.stripe.jvmcore.loggingmodels

import com.squareup.wire.Message

/** One started trace; [context] links traces of one flow. */
data class Trace(
    val id: Long,
    val service: String,
    val method: String,
    val payload: Message<*, *>?,
    val startedAt: Long,
    val context: Context,
) {
    data class Context(val traceId: String, val parentId: Long? = null)
}
