/*
 * Creates EnvironmentStorage for Toothpick by fetching a PreferenceStorageBuilder from the given
 * scope and passing it to the constructor. It reports no scope or singleton annotation and
 * resolves in the requesting scope itself.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorageBuilder

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `EnvironmentStorage$$Factory` : Factory<EnvironmentStorage> {

    override fun createInstance(scope: Scope): EnvironmentStorage {
        val builder = getTargetScope(scope).getInstance(PreferenceStorageBuilder::class.java)

        return EnvironmentStorage(builder)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
