package com.stripe.cots.aidlservice

import com.stripe.core.aidlrpcserver.AidlRequestException
import com.stripe.core.aidlrpcserver.AidlRpcMessageHandler
import com.stripe.core.aidlrpcserver.ServiceHandlerMapper

/**
 * Service message handler mapper.
 *
 * Routes incoming service messages to the [AidlRpcMessageHandler] of the COTS service and rejects
 * any other service name.
 */
public class CotsServiceHandlerMapper(
    private val messageHandler: CotsMessageHandler,
) : ServiceHandlerMapper {
    /**
     * COTS_SERVICE is the only service name accepted; matching is exact and case-sensitive.
     */
    @Throws(AidlRequestException::class)
    override fun messageHandlerFromServiceName(serviceName: String): AidlRpcMessageHandler {
        // Any other name throws. CotsRawMessageHandler turns this exception into an "unexpected
        // error" response.
        return when (serviceName) {
            "COTS_SERVICE" -> messageHandler
            else -> throw AidlRequestException("Encountered unknown cots service [$serviceName]")
        }
    }
}
