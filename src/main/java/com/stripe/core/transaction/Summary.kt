package com.stripe.core.transaction

import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.jvmcore.hardware.emv.Confirmation
import com.stripe.jvmcore.transaction.ChargeAttempt

/** What the reader reported about the running transaction. */
data class Summary(
    val confirmation: Confirmation? = null,
    val chargeAttempt: ChargeAttempt? = null,
    val readerConfiguration: ReaderConfiguration? = null,
    val error: Throwable? = null,
    val hasPayment: Boolean = false,
)
