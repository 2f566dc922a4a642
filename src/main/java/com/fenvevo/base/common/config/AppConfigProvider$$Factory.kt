/*
 * Toothpick factory that builds AppConfigProvider by fetching a BuildConfiguration from the scope
 * it is given.
 */
package com.fenvevo.base.common.config

import toothpick.Factory
import toothpick.Scope

class `AppConfigProvider$$Factory` : Factory<AppConfigProvider> {

    override fun createInstance(scope: Scope): AppConfigProvider {
        val buildConfiguration: BuildConfiguration =
            getTargetScope(scope).getInstance(BuildConfiguration::class.java)
        return AppConfigProvider(buildConfiguration)
    }

    /**
     * Returns the passed scope unchanged, so dependencies resolve from the scope that made the
     * request.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
