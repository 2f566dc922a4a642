/*
 * Toothpick module for the SDK setup that binds the given context and build configuration as fixed
 * instances and maps the config and environment interfaces to concrete classes.
 */
package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.environment.EnvironmentProvider
import toothpick.config.Module

class ToothpickSDKBaseCommonModule(
    buildConfiguration: BuildConfiguration,
    context: Context
) : Module() {
    init {
        bind(Context::class.java).toInstance(context)
        bind(BuildConfiguration::class.java).toInstance(buildConfiguration)
        // Each scope gets a single AppConfigProvider for every ConfigProvider request.
        bind(ConfigProvider::class.java).to(AppConfigProvider::class.java).singletonInScope()
        // Without a singleton flag, each request may create a new EnvironmentProvider.
        bind(EnvironmentHandler::class.java).to(EnvironmentProvider::class.java)
    }
}
