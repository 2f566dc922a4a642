/*
 * Exposes completion state and a cancel request whose outcome arrives through a Callback.
 */
package com.stripe.stripeterminal.external.callable

/** A running operation that can be cancelled. */
interface Cancelable {
    val isCompleted: Boolean

    fun cancel(callback: Callback)
}
