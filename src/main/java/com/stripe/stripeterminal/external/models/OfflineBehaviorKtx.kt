/*
 * Maps offline behavior between the protobuf CreatePaymentIntentOptions.OfflineBehavior enum and
 * the public OfflineBehavior enum, in both directions, with one when expression per direction.
 */
package com.stripe.stripeterminal.external.models

import com.stripe.proto.api.sdk.CreatePaymentIntentOptions
import com.stripe.stripeterminal.external.InternalApi

/**
 * Internal utility for converting a ProtoAPI type to a DTO.
 */
@InternalApi
fun CreatePaymentIntentOptions.OfflineBehavior.toOfflineBehavior(): OfflineBehavior {
    return when (this) {
        CreatePaymentIntentOptions.OfflineBehavior.PREFER_ONLINE -> OfflineBehavior.PREFER_ONLINE
        CreatePaymentIntentOptions.OfflineBehavior.FORCE_OFFLINE -> OfflineBehavior.FORCE_OFFLINE
        // BEHAVIOR_INVALID has no public counterpart, so it becomes REQUIRE_ONLINE; converting
        // back gives REQUIRE_ONLINE, not BEHAVIOR_INVALID.
        CreatePaymentIntentOptions.OfflineBehavior.REQUIRE_ONLINE,
        CreatePaymentIntentOptions.OfflineBehavior.BEHAVIOR_INVALID -> OfflineBehavior.REQUIRE_ONLINE
    }
}

/**
 * Internal utility for converting a DTO to a ProtoAPI type.
 */
@InternalApi
fun OfflineBehavior.toOfflineBehaviorProto(): CreatePaymentIntentOptions.OfflineBehavior {
    return when (this) {
        OfflineBehavior.REQUIRE_ONLINE -> CreatePaymentIntentOptions.OfflineBehavior.REQUIRE_ONLINE
        OfflineBehavior.PREFER_ONLINE -> CreatePaymentIntentOptions.OfflineBehavior.PREFER_ONLINE
        OfflineBehavior.FORCE_OFFLINE -> CreatePaymentIntentOptions.OfflineBehavior.FORCE_OFFLINE
    }
}
