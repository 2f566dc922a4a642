/*
 * Reports that a reconnect has started, with a handle that cancels it, and then reports its
 * success or failure.
 */
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.Reader

/** Told when the SDK tries to reconnect to a reader it lost. */
interface ReaderReconnectionListener {
    fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable)

    fun onReaderReconnectSucceeded(reader: Reader)

    /**
     * Does nothing by default, so implementers may leave it out.
     */
    fun onReaderReconnectFailed(reader: Reader) {}
}
