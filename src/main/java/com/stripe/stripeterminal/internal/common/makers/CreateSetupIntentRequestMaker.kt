/*
 * Builds the REST proto request for creating a setup intent from the public setup-intent
 * parameters. Customer, description, usage and on_behalf_of are copied directly.
 */
package com.stripe.stripeterminal.internal.common.makers

import com.stripe.proto.api.rest.CreateSetupIntentRequest
import com.stripe.stripeterminal.external.models.SetupIntentParameters

/**
 * Creates a [CreateSetupIntentRequest] from a [SetupIntentParameters].
 */
internal class CreateSetupIntentRequestMaker {
    internal companion object {
        /**
         * Payment method types are always the single value card_present, whatever the parameters
         * hold. Null metadata becomes an empty map.
         */
        fun fromSetupIntentParameters(
            params: SetupIntentParameters
        ) = CreateSetupIntentRequest(
            customer = params.customer,
            description = params.description,
            metadata = params.metadata.orEmpty(),
            payment_method_types = listOf("card_present"),
            usage = params.usage,
            on_behalf_of = params.onBehalfOf
        )
    }
}
