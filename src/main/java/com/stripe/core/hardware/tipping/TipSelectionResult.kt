package com.stripe.core.hardware.tipping

/** The tip a customer chose on the reader. */
data class TipSelectionResult(val tipAmount: Long)
