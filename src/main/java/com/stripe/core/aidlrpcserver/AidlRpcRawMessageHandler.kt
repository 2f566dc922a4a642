/*
 * Raw binder entry points: make a request whose answer goes to an AidlRpcListener, and set or
 * clear an update listener for a service name. The forms that take a Context are default methods.
 * They drop the Context and pass the caller origin (from) first, unchanged and possibly null. An
 * implementer therefore writes only the three origin-first methods.
 */
package com.stripe.core.aidlrpcserver

import android.content.Context
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener

/**
 * Handles the raw bytes arriving on the AIDL binder. Handlers implement the origin-first forms;
 * the server calls the forms that also pass the service context, which forward to them.
 */
interface AidlRpcRawMessageHandler {

    fun makeRequest(origin: String?, messageBytes: ByteArray, listener: AidlRpcListener)

    fun setUpdateListener(origin: String?, serviceName: String, listener: AidlRpcUpdateListener)

    fun clearUpdateListener(origin: String?, serviceName: String)

    fun makeRequest(context: Context, messageBytes: ByteArray, listener: AidlRpcListener, from: String?) =
        makeRequest(from, messageBytes, listener)

    fun setUpdateListener(context: Context, serviceName: String, listener: AidlRpcUpdateListener, from: String?) =
        setUpdateListener(from, serviceName, listener)

    fun clearUpdateListener(context: Context, serviceName: String, from: String?) =
        clearUpdateListener(from, serviceName)
}
