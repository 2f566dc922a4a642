/*
 * Sends the service's log output through one logger tied to CotsService. Events become info
 * entries carrying their key-value pairs. Operations are traced from start to end under one shared
 * thread ID.
 */
package com.app.trace

import com.stripe.cots.aidlservice.CotsService
import com.stripe.cots.common.CotsLogEvent
import com.stripe.jvmcore.logging.terminal.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object ServiceLogger {
    private const val SERVICE_OPERATION_THREAD_ID = "cots_service_operation"

    private val serviceClass = CotsService::class.java
    @JvmStatic
    val log: Log = Log.getLogger(serviceClass)

    /**
     * This runs once, when the object is first used. Thirty seconds later it flushes any pending
     * log output on the IO dispatcher.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            delay(30_000L)
            log.flushPending()
        }
    }

    @JvmStatic
    internal fun logEvent(event: CotsLogEvent) {
        val pairs = event.toLoggableValues()
        // Formatted text and event name are computed but not used
        pairs.joinToString(", ") { (key, value) -> "$key=$value" }
        event.event
        // The event name is the message, and each pair from toLoggableValues is spread in as a
        // separate vararg argument.
        log.i(
            event.event,
            *pairs,
        )
    }

    @JvmStatic
    fun logInfo(message: String) {
        log.i(message)
    }

    /**
     * Both endOperation overloads use the same thread ID, so an end call closes the operation that
     * startOperation opened under it.
     */
    @JvmStatic
    internal fun startOperation(operationName: String) {
        log.startOperation(ServiceTrace(operationName), SERVICE_OPERATION_THREAD_ID)
    }

    @JvmStatic
    internal fun endOperation(throwable: Throwable?) {
        log.endOperation(ServiceTraceResult(throwable), SERVICE_OPERATION_THREAD_ID)
    }

    /**
     * Same as endOperation(null): the result carries no throwable.
     */
    @JvmStatic
    internal fun endOperation() {
        log.endOperation(ServiceTraceResult(null), SERVICE_OPERATION_THREAD_ID)
    }
}
