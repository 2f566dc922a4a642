/*
 * Holds state shared across the service: a nullable status manager that is told about unexpected
 * disconnects, and one single-thread executor exposed as a coroutine dispatcher and scope.
 */
package com.app.trace

import com.stripe.cots.common.CotsStatusManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object ServiceRuntime {
    @JvmStatic
    var statusManager: CotsStatusManager? = null
    /**
     * Does nothing while statusManager is null.
     */
    internal fun unexpectedDisconnect() {
        statusManager?.unexpectedDisconnect()
    }

    @JvmStatic
    internal val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    @JvmStatic
    internal val dispatcher: CoroutineDispatcher by lazy {
        executor.asCoroutineDispatcher()
    }

    /**
     * Each of these is built on first access from the one before it, so every coroutine launched
     * in scope runs on the executor's single thread.
     */
    @JvmStatic
    internal val scope: CoroutineScope by lazy {
        CoroutineScope(dispatcher)
    }
}
