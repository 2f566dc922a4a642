package com.stripe.proto.event_channel.pub.api

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The ReaderEvent CRPC service; its calls go through [client]. */
class ReaderEventApi(val client: CrpcClient)
