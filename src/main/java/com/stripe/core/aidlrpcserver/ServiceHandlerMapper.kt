/*
 * Resolves a service name to its message handler, which may throw AidlRequestException.
 */
package com.stripe.core.aidlrpcserver

interface ServiceHandlerMapper {

    @Throws(AidlRequestException::class)
    fun messageHandlerFromServiceName(service: String): AidlRpcMessageHandler
}
