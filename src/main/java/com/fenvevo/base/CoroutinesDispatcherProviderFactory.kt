/*
 * Lets Toothpick build CoroutinesDispatcherProvider by calling its constructor directly. It
 * reports no scope or singleton annotation, so this factory does not ask for the instance to be
 * shared.
 */
package com.fenvevo.base

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix.
class `CoroutinesDispatcherProvider$$Factory` : Factory<CoroutinesDispatcherProvider> {
    override fun createInstance(scope: Scope): CoroutinesDispatcherProvider =
        CoroutinesDispatcherProvider()

    /**
     * Uses the requesting scope itself as the target scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
