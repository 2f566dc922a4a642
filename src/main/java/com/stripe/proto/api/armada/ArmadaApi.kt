package com.stripe.proto.api.armada

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The Armada CRPC service; its calls go through [client]. */
class ArmadaApi(val client: CrpcClient)
