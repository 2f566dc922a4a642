package com.stripe.stripeterminal.external.models

/** The parameters of a PaymentIntent to create. */
data class PaymentIntentParameters(
    val amount: Long,
    val currency: String,
    val captureMethod: CaptureMethod = CaptureMethod.Automatic,
    val allowedPaymentMethodTypes: List<PaymentMethodType> = listOf(PaymentMethodType.CARD_PRESENT),
    val customer: String? = null,
    val description: String? = null,
    val metadata: Map<String, String>? = null,
    val receiptEmail: String? = null,
    val statementDescriptor: String? = null,
    val statementDescriptorSuffix: String? = null,
    val applicationFeeAmount: Long? = null,
    val transferDataDestination: String? = null,
    val transferGroup: String? = null,
    val onBehalfOf: String? = null,
    val setupFutureUsage: String? = null,
    val paymentMethodOptionsParameters: PaymentMethodOptionsParameters? = null,
)
