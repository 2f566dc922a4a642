/*
 * Buffers formatted lines per logger and writes them, tagged with the class's simple name, only
 * when flushPending runs. startOperation records a trace and its start time under an id.
 * endOperation with the same id logs the outcome, the elapsed milliseconds and an error taken from
 * errorMessage or, failing that, from the throwable's text. The buffer and the operation map are
 * guarded by the instance lock.
 */
package com.stripe.jvmcore.logging.terminal.log

import com.stripe.jvmcore.loggingmodels.ApplicationTrace
import com.stripe.jvmcore.loggingmodels.ApplicationTraceResult
import com.stripe.jvmcore.logwriter.LogWriter

/**
 * A class's logger. Lines are held until [flushPending] writes them; operations are timed from
 * [startOperation] to the [endOperation] with the same id.
 */
class Log private constructor(private val tag: String, private val writer: LogWriter) {

    private val pending = mutableListOf<String>()
    private val operations = mutableMapOf<String, Pair<ApplicationTrace, Long>>()

    fun i(message: String, vararg values: Pair<String, Any?>) = add("I", message, values)

    fun d(message: String, vararg values: Pair<String, String?>) = add("D", message, values)

    @Synchronized
    fun startOperation(trace: ApplicationTrace, id: String) {
        operations[id] = trace to System.currentTimeMillis()
        add("I", "start ${trace.service}.${trace.method}", arrayOf("id" to id))
    }

    @Synchronized
    fun endOperation(result: ApplicationTraceResult, id: String) {
        // An id that was never started, or has already ended, returns without logging. Starting
        // the same id twice keeps only the later start.
        val (trace, start) = operations.remove(id) ?: return
        add(
            "I",
            "end ${trace.service}.${trace.method}: ${result.outcome}",
            arrayOf(
                "id" to id,
                "ms" to (System.currentTimeMillis() - start),
                "error" to (result.errorMessage ?: result.throwable?.toString()),
            )
        )
    }

    @Synchronized
    fun flushPending() {
        pending.forEach { writer.write(tag, it) }
        pending.clear()
    }

    @Synchronized
    private fun add(level: String, message: String, values: Array<out Pair<String, Any?>>) {
        pending += buildString {
            append(level).append(' ').append(message)
            values.forEach { (key, value) -> append(' ').append(key).append('=').append(value) }
        }
    }

    companion object {
        @JvmStatic
        fun getLogger(clazz: Class<*>): Log = Log(clazz.simpleName, LogWriter())
    }
}
