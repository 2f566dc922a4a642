/*
 * Runs a block once on the given executor after a delay in milliseconds, and the returned future
 * can cancel it.
 */
package com.fenvevo.identity.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TaskScheduler(private val executor: ScheduledExecutorService) {

    fun schedule(delay: Long, block: () -> Unit): ScheduledFuture<*> {
        return executor.schedule(block, delay, TimeUnit.MILLISECONDS)
    }

}
