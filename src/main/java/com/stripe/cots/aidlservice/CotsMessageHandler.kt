/*
 * Dispatches a COTS request by name to a function in methods. That function turns the request
 * context and the encoded bytes into encoded response bytes. The result is wrapped in an
 * RpcResponse that carries the context's requestId. An Exception from the function goes to the
 * ErrorReporter and becomes a response; it does not propagate.
 */
package com.stripe.cots.aidlservice

import com.app.trace.ServiceContext
import com.squareup.wire.Message
import com.stripe.core.aidlrpcserver.AidlRequestContext
import com.stripe.core.aidlrpcserver.AidlRequestException
import com.stripe.core.aidlrpcserver.AidlRpcMessageHandler
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.sentry.http.ErrorReporter
import okio.ByteString.Companion.toByteString

/**
 * Handles the methods of the COTS service. Each method takes the encoded request and returns the
 * encoded response, which goes back in an [RpcResponse]; a failing method is reported and answered
 * with an application error.
 */
class CotsMessageHandler(
    private val errorReporter: ErrorReporter,
    private val methods: Map<String, (AidlRequestContext, ByteArray) -> ByteArray>,
) : AidlRpcMessageHandler {

    /** The handler of the running service (AidlServiceModule.provideAs); no COTS method is named in the tree, so it holds none. */
    constructor(serviceContext: ServiceContext, errorReporter: ErrorReporter) : this(errorReporter, emptyMap())

    override fun handleMessage(name: String, context: AidlRequestContext, data: ByteArray): Message<*, *> {
        // An unknown name throws outside the try, so it reaches the caller rather than becoming an
        // error response. With the empty map of the secondary constructor, every name ends here.
        val method = methods[name] ?: throw AidlRequestException("Unknown cots method [$name]")
        return try {
            RpcResponse(
                id = context.requestId,
                rpc_error_code = RpcEC.RPC_OK,
                app_error_code = ApplicationEC.OK,
                content = method(context, data).toByteString(),
            )
        } catch (e: Exception) {
            errorReporter.reportErrorAsync(e)
            // The transport code stays RPC_OK while app_error_code is ERROR, and content is left
            // unset. For example, IllegalStateException("bad") sends error
            // "java.lang.IllegalStateException: bad".
            RpcResponse(
                id = context.requestId,
                rpc_error_code = RpcEC.RPC_OK,
                app_error_code = ApplicationEC.ERROR,
                error = e.toString(),
            )
        }
    }

    override fun clearUpdateListener() {
        // The COTS service sends no updates, so there is no listener to clear.
    }
}
