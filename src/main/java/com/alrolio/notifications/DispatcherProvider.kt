/*
 * Supplies coroutine dispatchers through overridable methods, each defaulting to the matching
 * kotlinx Dispatchers value, so an implementation can replace any of them.
 */
package com.alrolio.notifications

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher { return Dispatchers.Main }
    fun default(): CoroutineDispatcher { return Dispatchers.Default }
    fun io(): CoroutineDispatcher { return Dispatchers.IO }
    fun unconfined(): CoroutineDispatcher { return Dispatchers.Unconfined }
}
