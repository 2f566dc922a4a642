/*
 * Subclasses override only the hooks they need; both hooks do nothing by default.
 */
package com.stripe.stripeterminal.internal.common.transaction

/**
 * The behaviour of one [TransactionState]: told when the machine enters it and, while it is
 * current, of each application data update; it moves the machine on with [transitionTo].
 */
internal abstract class TransactionStateHandler(val state: TransactionState) {

    /**
     * Set by TransactionStateMachine's init block; while it is null, transitionTo does nothing.
     */
    internal var machine: TransactionStateMachine? = null

    open fun onEnter(current: ApplicationData?, from: TransactionState?) {}

    open fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {}

    /**
     * Delegates to the machine, which records the reason in its history and then enters the next
     * state's handler.
     */
    fun transitionTo(state: TransactionState, reason: String = "") {
        machine?.transitionTo(state, reason)
    }
}
