/*
 * Creates an IdentityModel through field injection rather than constructor arguments. newInstance
 * calls the no-argument constructor, and get then fills three fields through the static setters of
 * IdentityModel_MembersInjector. The feature flag, auth manager and preferences manager providers
 * are each resolved once per get, so every call returns a new, fully populated model.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityModel_Factory implements Factory<IdentityModel> {
  private final Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider;

  private final Provider<AuthManager> mAuthManagerProvider;

  private final Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider;

  public IdentityModel_Factory(
      Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
      Provider<AuthManager> mAuthManagerProvider,
      Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
    this.mIdentityAuthLoginFeatureFlagProvider = mIdentityAuthLoginFeatureFlagProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mIdentityPreferencesManagerProvider = mIdentityPreferencesManagerProvider;
  }

  @Override
  public IdentityModel get() {
    // The constructor runs before any field is set, so code inside it sees all three dependencies
    // as null.
    IdentityModel instance = newInstance();
    IdentityModel_MembersInjector.injectMIdentityAuthLoginFeatureFlag(instance, mIdentityAuthLoginFeatureFlagProvider.get());
    IdentityModel_MembersInjector.injectMAuthManager(instance, mAuthManagerProvider.get());
    IdentityModel_MembersInjector.injectMIdentityPreferencesManager(instance, mIdentityPreferencesManagerProvider.get());
    return instance;
  }

  public static IdentityModel_Factory create(
      Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
      Provider<AuthManager> mAuthManagerProvider,
      Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
    return new IdentityModel_Factory(mIdentityAuthLoginFeatureFlagProvider, mAuthManagerProvider, mIdentityPreferencesManagerProvider);
  }

  /**
   * Returns a bare model whose three fields stay null until a caller injects them, for example
   * through IdentityModel_MembersInjector.injectMembers.
   */
  public static IdentityModel newInstance() {
    return new IdentityModel();
  }
}
