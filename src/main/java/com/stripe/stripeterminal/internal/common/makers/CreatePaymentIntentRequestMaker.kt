/*
 * Builds the REST proto request for creating a payment intent from the SDK's public payment-intent
 * parameters. Most fields are copied straight across. Enum-like values are sent as their string
 * keys or names, and the card-present options are assembled with nested proto builders.
 */
package com.stripe.stripeterminal.internal.common.makers

import com.stripe.proto.api.rest.CreatePaymentIntentRequest
import com.stripe.proto.api.rest.PaymentMethodOptions
import com.stripe.proto.api.rest.TransferData
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import java.io.IOException

/**
 * Creates a [CreatePaymentIntentRequest] from a [PaymentIntentParameters].
 */
internal class CreatePaymentIntentRequestMaker {
    internal companion object {
        /**
         * Null metadata becomes an empty map, and allowed payment method types become their
         * typeName strings. The top-level capture method and the card-present capture method are
         * read from separate parameters. payment_method_options and its card_present entry are
         * always built, even when every card-present parameter is null.
         */
        @Throws(IOException::class)
        fun fromPaymentIntentParameters(
            params: PaymentIntentParameters
        ) = CreatePaymentIntentRequest(
            amount = params.amount,
            capture_method = params.captureMethod.key,
            currency = params.currency,
            customer = params.customer,
            description = params.description,
            metadata = params.metadata.orEmpty(),
            payment_method_types = params.allowedPaymentMethodTypes
                .map { it.typeName },
            receipt_email = params.receiptEmail,
            statement_descriptor = params.statementDescriptor,
            statement_descriptor_suffix = params.statementDescriptorSuffix,
            application_fee_amount = params.applicationFeeAmount,
            transfer_data = params.transferDataDestination?.let {
                // Only created when a transfer destination is set; otherwise transfer_data stays
                // null.
                TransferData(
                    destination = it
                )
            },
            transfer_group = params.transferGroup,
            on_behalf_of = params.onBehalfOf,
            setup_future_usage = params.setupFutureUsage,
            payment_method_options = PaymentMethodOptions.Builder()
                .card_present(
                    PaymentMethodOptions.CardPresent.Builder()
                        .request_extended_authorization(
                            params.paymentMethodOptionsParameters?.cardPresentParameters?.requestExtendedAuthorization
                        )
                        .request_incremental_authorization_support(
                            params.paymentMethodOptionsParameters?.cardPresentParameters?.requestIncrementalAuthorizationSupport
                        )
                        .capture_method(
                            params.paymentMethodOptionsParameters?.cardPresentParameters?.captureMethod?.key
                        )
                        .routing(
                            params.paymentMethodOptionsParameters?.cardPresentParameters?.routing?.requestedPriority?.let {
                                // Routing is only set when a requested priority exists. The
                                // priority is converted with ProtoConverter and sent as the proto
                                // enum's name string.
                                PaymentMethodOptions.CardPresent.RoutingParameters(
                                    requested_priority = ProtoConverter.toProtoPriority(it).name
                                )
                            }
                        )
                        .build()
                )
                .build()
        )
    }
}
