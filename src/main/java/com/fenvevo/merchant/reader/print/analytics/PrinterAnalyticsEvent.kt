/*
 * Contract for an event: a required name plus an optional Bundle.
 */
package com.fenvevo.merchant.reader.print.analytics

import android.os.Bundle

interface PrinterAnalyticsEvent {
    val bundle: Bundle?
    val eventName: String
}
