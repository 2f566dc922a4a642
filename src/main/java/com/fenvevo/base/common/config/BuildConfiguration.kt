/*
 * Immutable bundle of build-time settings consumed by AppConfigProvider's constructor.
 */
package com.fenvevo.base.common.config

data class BuildConfiguration(
    val applicationId: String,
    val isInternalBuild: Boolean,
    val areEnvironmentChangesAllowed: Boolean,
    val defaultEnvironment: String,
    val isSdk: Boolean
)
