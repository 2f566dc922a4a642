/*
 * Toothpick factory that builds a TipOnCardReaderHelper by fetching its three constructor
 * dependencies from the requesting scope. It declares no scope or singleton annotation, so
 * Toothpick keeps no instance and each request constructs a new helper.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import toothpick.Factory
import toothpick.Scope

class `TipOnCardReaderHelper$$Factory` : Factory<TipOnCardReaderHelper> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * Dependencies come from the scope passed in, because getTargetScope returns it unchanged.
     */
    override fun createInstance(scope: Scope): TipOnCardReaderHelper {
        val targetScope = getTargetScope(scope)
        return TipOnCardReaderHelper(
            targetScope.getInstance(ReaderPreferencesManager::class.java),
            targetScope.getInstance(RemoteConfig::class.java),
            targetScope.getInstance(IdentityModel::class.java),
        )
    }
}
