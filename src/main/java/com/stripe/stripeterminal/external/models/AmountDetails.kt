package com.stripe.stripeterminal.external.models

/** The amounts of an offline payment. */
data class AmountDetails(val amount: Long? = null, val tip: Long? = null)
