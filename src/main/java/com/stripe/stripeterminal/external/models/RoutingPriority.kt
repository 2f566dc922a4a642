package com.stripe.stripeterminal.external.models

/** Which card network a payment should be routed to first. */
enum class RoutingPriority { DOMESTIC, INTERNATIONAL }
