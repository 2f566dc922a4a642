/*
 * Times each RPC with System.nanoTime and writes one line per request through LogWriter. A server
 * calls onRequestStarted on arrival and keeps the Metric it returns. It then calls
 * onPreProcessingFailure or onRpcResponse on that Metric. Metric is an inner class, so it writes
 * through this observer's logWriter.
 */
package com.stripe.core.rpc.server.observability

import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse

/** Times each RPC a server handles and writes its outcome. */
class RpcRequestObserver(private val logWriter: LogWriter) {

    fun onRequestStarted(serverName: String): Metric = Metric(serverName, System.nanoTime())

    inner class Metric(private val serverName: String, private val startNanos: Long) {

        fun onPreProcessingFailure(step: String) {
            logWriter.write(TAG, "$serverName: failed before handling at $step")
        }

        fun onRpcResponse(rpcRequest: RpcRequest, rpcResponse: RpcResponse, failure: Throwable?) {
            // Integer division truncates, so 2_499_999 ns logs as 2 ms.
            val millis = (System.nanoTime() - startNanos) / 1_000_000
            // A request counts as ok only when no throwable was passed and both codes are OK or
            // their INVALID value. An app code of ERROR, for example, logs "failed:" followed by
            // rpcResponse.error.
            val ok = failure == null &&
                rpcResponse.rpc_error_code in setOf(RpcEC.RPC_OK, RpcEC.RPC_EC_INVALID) &&
                rpcResponse.app_error_code in setOf(ApplicationEC.OK, ApplicationEC.APPLICATION_EC_INVALID)
            logWriter.write(
                TAG,
                "$serverName ${rpcRequest.service}.${rpcRequest.method} " +
                    (if (ok) "ok" else "failed: ${failure ?: rpcResponse.error}") + " in $millis ms"
            )
        }
    }

    private companion object {
        const val TAG = "RpcRequestObserver"
    }
}
