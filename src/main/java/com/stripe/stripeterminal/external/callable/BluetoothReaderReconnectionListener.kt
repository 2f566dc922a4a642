package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.Reader

/**
 * Listen to attempts to reconnect to a disconnected bluetooth reader.
 */
@Deprecated(
    message = "Renamed to `ReaderReconnectionListener`",
    replaceWith = ReplaceWith(
        "ReaderReconnectionListener",
        "com.stripe.stripeterminal.external.callable.ReaderReconnectionListener",
    ),
)
/**
 * Implementers supply only the reader-less callbacks; the overrides below map the newer
 * reader-aware callbacks onto them, dropping the reader argument.
 */
interface BluetoothReaderReconnectionListener : ReaderReconnectionListener {
    /**
     * Called when reader reconnection failed and auto retrying has started.
     * @param cancelReconnect Can be used to cancel reconnecting to the reader.
     */
    fun onReaderReconnectStarted(cancelReconnect: Cancelable)

    /** Called when the previously disconnected reader is reconnected successfully. */
    fun onReaderReconnectSucceeded()

    /**
     * The reader argument is ignored here, so an implementer of this interface cannot tell which
     * reader is reconnecting.
     */
    override fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable) =
        onReaderReconnectStarted(cancelReconnect)

    override fun onReaderReconnectSucceeded(reader: Reader) = onReaderReconnectSucceeded()
}
