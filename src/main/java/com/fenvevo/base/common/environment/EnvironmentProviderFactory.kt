/*
 * Toothpick factory that builds EnvironmentProvider by pulling its three constructor dependencies
 * from the given scope.
 */
package com.fenvevo.base.common.environment

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import toothpick.Factory
import toothpick.Scope

class `EnvironmentProvider$$Factory` : Factory<EnvironmentProvider> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both annotation checks return false and the target scope is the passed scope, so
     * createInstance builds a fresh instance on every call.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): EnvironmentProvider {
        val targetScope = getTargetScope(scope)
        return EnvironmentProvider(
            targetScope.getInstance(Context::class.java),
            targetScope.getInstance(ConfigProvider::class.java),
            targetScope.getInstance(EnvironmentStorage::class.java),
        )
    }
}
