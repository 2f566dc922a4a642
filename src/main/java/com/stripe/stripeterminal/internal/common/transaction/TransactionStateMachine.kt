/*
 * Holds the current state and the latest data. Under one lock, it hands each transition or data
 * update to the handler registered for that state.
 */
package com.stripe.stripeterminal.internal.common.transaction

import javax.inject.Inject
import javax.inject.Singleton

/** Runs the transaction states through their handlers. */
@Singleton
internal class TransactionStateMachine @Inject constructor(
    handlers: Set<@JvmSuppressWildcards TransactionStateHandler>,
) {
    private val handlers = handlers.associateBy { it.state }

    var state: TransactionState = TransactionState.EMPTY
        private set

    var data: ApplicationData? = null
        private set

    /** The reasons of the transitions taken, oldest first. */
    val history = mutableListOf<Pair<TransactionState, String>>()

    init {
        handlers.forEach { it.machine = this }
    }

    @Synchronized
    fun transitionTo(next: TransactionState, reason: String) {
        val from = state
        state = next
        history += next to reason
        // A handler that calls transitionTo here re-enters the lock on the same thread, so the
        // nested transition finishes before this call returns.
        handlers[next]?.onEnter(data, from)
    }

    @Synchronized
    fun update(next: ApplicationData) {
        val old = data
        data = next
        // Only the current state's handler is told of new data; a state without a handler ignores
        // the update.
        handlers[state]?.onApplicationDataUpdate(next, old)
    }
}
