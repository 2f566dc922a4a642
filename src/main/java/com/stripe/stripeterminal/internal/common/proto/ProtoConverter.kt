/*
 * Converts the public routing priority enum into the proto enum, one value at a time.
 */
package com.stripe.stripeterminal.internal.common.proto

import com.stripe.proto.api.rest.RoutingPriority as RoutingPriorityPb
import com.stripe.stripeterminal.external.models.RoutingPriority

/** Maps external models to their proto counterparts. */
internal object ProtoConverter {
    /**
     * This when has no else branch, so a new RoutingPriority value fails to compile until it is
     * mapped here.
     */
    fun toProtoPriority(priority: RoutingPriority): RoutingPriorityPb = when (priority) {
        RoutingPriority.DOMESTIC -> RoutingPriorityPb.domestic
        RoutingPriority.INTERNATIONAL -> RoutingPriorityPb.international
    }
}
