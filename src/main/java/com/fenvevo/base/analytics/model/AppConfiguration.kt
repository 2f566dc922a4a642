package com.fenvevo.base.analytics.model

/**
 * Build details of the host app that the monitoring logger puts into its default tags.
 */
data class AppConfiguration(
    val applicationId: String,
    val applicationVersionCode: Int,
    val applicationVersionName: String,
    val isInternalBuild: Boolean,
)
