package com.stripe.jvmcore.transaction

import java.util.Date

/** A payment stored while offline. */
data class OfflineDetails(val id: String?, val storedAt: Date)
