package com.fenvevo.base.analytics.tracking

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

/**
 * Remote flag for Mixpanel analytics, read from [RemoteConfig].
 */
class MixpanelAnalyticsFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
)
