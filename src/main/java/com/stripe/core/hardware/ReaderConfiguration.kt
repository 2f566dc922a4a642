package com.stripe.core.hardware

import com.stripe.jvmcore.currency.Amount

/** What a reader is enabled for: the amount to collect. */
data class ReaderConfiguration(val amount: Amount)
