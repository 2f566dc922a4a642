package com.stripe.proto.terminalauth.pub.api

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The Authentication CRPC service; its calls go through [client]. */
class AuthenticationApi(val client: CrpcClient)
