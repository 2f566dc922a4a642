package com.stripe.stripeterminal.external.models

/** EMV receipt fields. */
data class ReceiptDetails(
    val accountType: String? = null,
    val applicationPreferredName: String? = null,
    val dedicatedFileName: String? = null,
    val authorizationResponseCode: String? = null,
)
