/*
 * Observes AIDL requests and callbacks by creating one metric per event, which logs through Log
 * and reports to an RpcRequestObserver. onReceived and onCallbackStart differ only in the type
 * label written to the debug log. Each metric opens a logger operation in onStart and closes it in
 * onComplete under an identifier built from the prefix and the request id, so both calls must see
 * the same request id for the operation to pair up.
 */
package com.stripe.core.aidlrpcserver

import com.stripe.core.rpc.server.observability.RpcRequestObserver
import com.stripe.jvmcore.logging.terminal.log.Log
import com.stripe.jvmcore.loggingmodels.ApplicationTraceResult
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse

class AidlServiceLogger(
    private val logger: Log,
    private val rpcRequestObserver: RpcRequestObserver,
    private val identifierPrefix: String
) : RequestHandlerObserver {

    private fun identifierFromRequestId(requestId: Long): String {
        // For prefix "svc" and request id 42 this gives "svc-42".
        return "$identifierPrefix-$requestId"
    }

    override fun onReceived(callingPackageName: String?): RequestHandlerObserver.Metric {
        return AidlServerMetric("request", callingPackageName)
    }

    override fun onCallbackStart(callingPackageName: String?): RequestHandlerObserver.Metric {
        return AidlServerMetric("callback", callingPackageName)
    }

    private inner class AidlServerMetric(
        private val type: String,
        private val callingPackageName: String?
    ) : RequestHandlerObserver.Metric {

        /**
         * Started when the metric is built in onReceived or onCallbackStart, before onStart, so
         * pre-processing failures can still be reported against it.
         */
        private val rpcMetric: RpcRequestObserver.Metric =
            rpcRequestObserver.onRequestStarted(identifierPrefix)

        /**
         * Goes only to the RPC observer; the logger is not told.
         */
        override fun onPreProcessingFailure(step: String) = rpcMetric.onPreProcessingFailure(step)

        override fun onStart(rpcRequest: RpcRequest) {
            logger.d("handling $type",
                "id" to rpcRequest.id.toString(),
                "service" to rpcRequest.service,
                "method" to rpcRequest.method,
                "from" to callingPackageName
            )
            logger.startOperation(AidlRpcApplicationTrace(rpcRequest.service, rpcRequest.method),
                identifierFromRequestId(rpcRequest.id))
        }

        override fun onComplete(
            rpcRequest: RpcRequest,
            rpcResponse: RpcResponse,
            failure: Throwable?
        ) {
            logger.endOperation(
                applicationTraceResultFrom(rpcResponse, failure),
                identifierFromRequestId(rpcRequest.id)
            )
            rpcMetric.onRpcResponse(rpcRequest, rpcResponse, failure)
        }
    }

    private fun applicationTraceResultFrom(
        rpcResponse: RpcResponse,
        failure: Throwable?
    ): ApplicationTraceResult =
        with(rpcResponse) {
            // A thrown failure takes precedence over the codes. For example, rpc_error_code RPC_OK
            // with app_error_code APPLICATION_EC_INVALID yields success, while any app code other
            // than OK or INVALID yields a failure carrying the response's error.
            when {
                failure != null -> ApplicationTraceResult.failure(failure)
                // Any error code other than OK or INVALID marks the response as failed.
                (rpc_error_code != RpcEC.RPC_OK && rpc_error_code != RpcEC.RPC_EC_INVALID) ||
                    (app_error_code != ApplicationEC.OK &&
                        app_error_code != ApplicationEC.APPLICATION_EC_INVALID) ->
                    ApplicationTraceResult.failure(error)
                else -> ApplicationTraceResult.success()
            }
        }
}
