package com.stripe.core.aidlrpcserver

import com.stripe.jvmcore.loggingmodels.ApplicationTrace

/** The trace of one AIDL RPC, named by its service and method. */
class AidlRpcApplicationTrace(service: String, method: String) : ApplicationTrace(service, method, null)
