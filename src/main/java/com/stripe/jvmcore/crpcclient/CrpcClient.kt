/*
 * Bundles the HTTP client, base URL source, request context source and log writer that CRPC calls
 * use. It can only be built through Builder. Builder collects CustomCrpcInterceptors, and build
 * derives a new OkHttpClient from the given one with those interceptors added. The given client is
 * left unchanged.
 */
package com.stripe.jvmcore.crpcclient

import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import okhttp3.OkHttpClient

/** The client of the CRPC (RPC over HTTP) API; the generated API classes send through it. */
class CrpcClient private constructor(
    val httpClient: OkHttpClient,
    val baseUrlProvider: BaseUrlProvider,
    val contextProvider: CrpcRequestContextProvider,
    val logWriter: LogWriter,
) {
    fun interface BaseUrlProvider {
        fun getBaseUrl(): String
    }

    /** The device, version and session a request is sent for. */
    interface CrpcRequestContextProvider {
        fun getDeviceInfo(): DeviceInfo
        fun getVersionInfo(): VersionInfoPb
        fun getSessionToken(): String
        fun getLocalIp(): String
    }

    class Builder(
        private val httpClient: OkHttpClient,
        private val baseUrlProvider: BaseUrlProvider,
        private val contextProvider: CrpcRequestContextProvider,
        private val logWriter: LogWriter,
    ) {
        private val interceptors = mutableListOf<CustomCrpcInterceptor>()

        fun addCustomCrpcInterceptor(interceptor: CustomCrpcInterceptor) = apply { interceptors += interceptor }

        /**
         * Interceptors run after the source client's own, in the order they were added. Adding one
         * twice adds it twice, and every build call applies the whole list again.
         */
        fun build(): CrpcClient = CrpcClient(
            httpClient.newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build(),
            baseUrlProvider,
            contextProvider,
            logWriter,
        )
    }
}
