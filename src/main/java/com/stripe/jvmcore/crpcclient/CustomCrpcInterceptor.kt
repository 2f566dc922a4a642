package com.stripe.jvmcore.crpcclient

import okhttp3.Interceptor

/** An OkHttp interceptor added to the CRPC client's calls. */
fun interface CustomCrpcInterceptor : Interceptor
