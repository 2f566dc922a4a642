package com.stripe.core.aidlrpcserver

import com.stripe.proto.net.rpc.base.RpcRequest

/** Who sent a request and which RPC it is, handed to the message handler with the payload. */
data class AidlRequestContext(
    val origin: String?,
    val requestId: Long,
    val service: String,
    val method: String,
)

fun aidlRequestContextFromRpcRequest(origin: String?, request: RpcRequest): AidlRequestContext =
    AidlRequestContext(origin, request.id, request.service, request.method)
