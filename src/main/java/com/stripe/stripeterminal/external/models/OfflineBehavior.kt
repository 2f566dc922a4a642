package com.stripe.stripeterminal.external.models

/** Whether a payment may be stored offline. */
enum class OfflineBehavior { REQUIRE_ONLINE, PREFER_ONLINE, FORCE_OFFLINE }
