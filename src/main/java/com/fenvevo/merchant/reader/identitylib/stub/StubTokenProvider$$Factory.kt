/*
 * Toothpick factory that builds a StubTokenProvider through its no-argument constructor, takes
 * nothing from the scope, and reports no scope or singleton-in-scope annotation.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import toothpick.Factory
import toothpick.Scope

class `StubTokenProvider$$Factory` : Factory<StubTokenProvider> {
    override fun createInstance(scope: Scope): StubTokenProvider {
        return StubTokenProvider()
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
