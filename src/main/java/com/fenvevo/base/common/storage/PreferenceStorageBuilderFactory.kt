/*
 * Toothpick factory that builds a new PreferenceStorageBuilder on each request, taking its Context
 * from the scope it is asked on.
 */
package com.fenvevo.base.common.storage

import android.content.Context

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for [PreferenceStorageBuilder]
 */
class `PreferenceStorageBuilder$$Factory` : Factory<PreferenceStorageBuilder> {

    override fun createInstance(scope: Scope): PreferenceStorageBuilder {
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return PreferenceStorageBuilder(context)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both flags are false, so Toothpick treats the result as unscoped rather than as a scoped
     * singleton.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
