/*
 * Adds trackEvent overloads to AnalyticsEventTracker. One passes on an AnalyticsEvent's name and
 * bundle, and the other packs the source and item strings into a bundle under fixed keys.
 */
package com.fenvevo.base.common.analytics

import com.fenvevo.analyticskit.AnalyticsEventTracker
import com.fenvevo.base.common.extensions.toBundle

private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"

fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    this.trackEvent(event.eventName, event.bundle)
}

fun AnalyticsEventTracker.trackEvent(event: String, source: String, item: String) {
    this.trackEvent(event, mapOf(PARAM_SOURCE to source, PARAM_ITEM to item).toBundle())
}
