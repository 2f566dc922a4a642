/*
 * Toothpick factory that makes a fresh BitmapUtils on each request, without reading the scope.
 */
package com.fenvevo.base.common.util

import toothpick.Factory
import toothpick.Scope

class `BitmapUtils$$Factory` : Factory<BitmapUtils> {

    override fun createInstance(scope: Scope): BitmapUtils = BitmapUtils()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * No singleton or scope annotation, so Toothpick treats it as unscoped.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
