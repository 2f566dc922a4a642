/*
 * Toothpick member injector for the identity model; the factory calls inject right after
 * construction.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector: sets the three injected fields from the given scope, in the order
 * they are declared.
 */
@SuppressWarnings("unchecked")
public final class IdentityModel$$MemberInjector implements MemberInjector<IdentityModel> {
  @Override public void inject(IdentityModel target, Scope scope) {
    // If resolving any type throws, the fields assigned before it keep their values and the ones
    // after it stay null.
    target.mIdentityAuthLoginFeatureFlag = scope.getInstance(IdentityAuthLoginFeatureFlag.class);
    target.mAuthManager = scope.getInstance(AuthManager.class);
    target.mIdentityPreferencesManager = scope.getInstance(IdentityPreferencesManager.class);
  }
}
