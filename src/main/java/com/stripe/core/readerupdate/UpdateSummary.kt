package com.stripe.core.readerupdate

/** The reader update state a transaction sees. */
data class UpdateSummary(val state: UpdateState)
