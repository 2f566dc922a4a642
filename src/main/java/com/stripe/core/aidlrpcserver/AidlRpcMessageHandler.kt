/*
 * Contract for one service's handler: turn a method name and its encoded request into a response
 * message, or throw AidlRequestException.
 */
package com.stripe.core.aidlrpcserver

import com.squareup.wire.Message

/** Handles the decoded requests of one AIDL service. */
interface AidlRpcMessageHandler {

    /** Handles method [name] with its encoded request [data]; returns the response message. */
    @Throws(AidlRequestException::class)
    fun handleMessage(name: String, context: AidlRequestContext, data: ByteArray): Message<*, *>

    fun clearUpdateListener()
}
