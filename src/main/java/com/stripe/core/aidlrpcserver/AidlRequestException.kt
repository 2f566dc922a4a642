package com.stripe.core.aidlrpcserver

/** A request that the AIDL server cannot route or handle. */
class AidlRequestException(message: String) : Exception(message)
