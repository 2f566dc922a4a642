package com.fenvevo.base.analytics.tracking

/**
 * Mixpanel analytics client of the host app.
 */
interface MixpanelAnalyticsProvider
