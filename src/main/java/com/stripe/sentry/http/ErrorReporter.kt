/*
 * Queues each reported throwable on one daemon thread, which writes its stack trace text to the
 * LogWriter in submission order. Callers never wait for the write, and the thread does not keep
 * the process alive.
 */
package com.stripe.sentry.http

import com.stripe.jvmcore.logwriter.LogWriter
import java.util.concurrent.Executors

/** Reports unexpected errors off the calling thread. */
class ErrorReporter(private val logWriter: LogWriter) {

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "ErrorReporter").apply { isDaemon = true } }

    fun reportErrorAsync(throwable: Throwable) {
        executor.execute { logWriter.write("ErrorReporter", throwable.stackTraceToString()) }
    }
}
