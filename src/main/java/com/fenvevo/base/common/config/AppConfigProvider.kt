/*
 * Wraps a BuildConfiguration as a ConfigProvider by copying its values once at construction, while
 * flavor checks come from the interface defaults.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

class AppConfigProvider @Inject constructor(
    buildConfiguration: BuildConfiguration
) : ConfigProvider {

    override val applicationId: String = buildConfiguration.applicationId

    override val isInternalBuild: Boolean = buildConfiguration.isInternalBuild

    override val isSdk: Boolean = buildConfiguration.isSdk

    override val areEnvironmentChangesAllowed: Boolean =
        buildConfiguration.areEnvironmentChangesAllowed

    override val defaultEnvironment: String = buildConfiguration.defaultEnvironment

    /**
     * This is the only mutable field; it starts false and callers set it at runtime.
     */
    override var isAppInBackground: Boolean = false
}
