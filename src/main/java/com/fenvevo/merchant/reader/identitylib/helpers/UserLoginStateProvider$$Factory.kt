/*
 * Builds a UserLoginStateProvider for Toothpick by asking the given scope for an IdentityModel and
 * passing it to the constructor. It reports neither a scope annotation nor a singleton-in-scope
 * annotation.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import toothpick.Factory
import toothpick.Scope

class `UserLoginStateProvider$$Factory` : Factory<UserLoginStateProvider> {
    override fun createInstance(scope: Scope): UserLoginStateProvider {
        val identityModel = getTargetScope(scope).getInstance(IdentityModel::class.java)
        return UserLoginStateProvider(identityModel)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
