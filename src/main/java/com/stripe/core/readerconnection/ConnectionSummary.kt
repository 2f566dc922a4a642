package com.stripe.core.readerconnection

/** The reader connection a transaction runs on. */
data class ConnectionSummary(val serialNumber: String?, val connected: Boolean)
