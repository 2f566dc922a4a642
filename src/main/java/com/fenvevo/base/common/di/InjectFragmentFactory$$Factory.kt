/*
 * Toothpick factory that builds InjectFragmentFactory by reading a raw Map binding from the given
 * scope and casting it to the fragment provider map.
 */
package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope

class `InjectFragmentFactory$$Factory` : Factory<InjectFragmentFactory> {
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    /**
     * The scope binds the raw Map class, so the type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope) = InjectFragmentFactory(
        getTargetScope(scope).getInstance(
            Map::class.java,
        ) as Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
    )
}
