/*
 * Gives one Metric per received request or callback start, for a calling package that may be null.
 * The Metric then records either a pre-processing failure or a start and its completion.
 */
package com.stripe.core.aidlrpcserver

import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse

/** Observes the requests and callbacks an AIDL server handles. */
interface RequestHandlerObserver {

    fun onReceived(callingPackageName: String?): Metric

    fun onCallbackStart(callingPackageName: String?): Metric

    interface Metric {
        fun onPreProcessingFailure(step: String)

        fun onStart(rpcRequest: RpcRequest)

        fun onComplete(rpcRequest: RpcRequest, rpcResponse: RpcResponse, failure: Throwable?)
    }
}
