/*
 * Pairs an event name with an optional Bundle of parameters, which is null by default.
 */
package com.fenvevo.base.common.analytics

import android.os.Bundle

data class AnalyticsEvent(
    val eventName: String,
    val bundle: Bundle? = null
)
