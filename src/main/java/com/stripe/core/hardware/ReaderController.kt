/*
 * A transaction enables the reader with an amount, then disables, cancels or stops tipping.
 */
package com.stripe.core.hardware

/** Drives a connected reader through a transaction. */
interface ReaderController {
    fun enable(readerConfiguration: ReaderConfiguration)
    fun disable()
    fun cancel()
    fun stopTippingSelection()
}
