/*
 * Writes IdentityModel's three injected fields onto an existing instance. injectMembers resolves
 * each provider and assigns the results in a fixed order: feature flag, auth manager, then
 * preferences manager. Each static inject method does a single direct field assignment, and
 * IdentityModel_Factory reuses these methods after constructing a model, so both paths set the
 * same fields the same way. The assignments compile only because the fields are not private and
 * this class shares IdentityModel's package.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityModel_MembersInjector implements MembersInjector<IdentityModel> {
  private final Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider;

  private final Provider<AuthManager> mAuthManagerProvider;

  private final Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider;

  public IdentityModel_MembersInjector(
      Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
      Provider<AuthManager> mAuthManagerProvider,
      Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
    this.mIdentityAuthLoginFeatureFlagProvider = mIdentityAuthLoginFeatureFlagProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mIdentityPreferencesManagerProvider = mIdentityPreferencesManagerProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector, and the three providers
   * are held until injectMembers runs.
   */
  public static MembersInjector<IdentityModel> create(
      Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
      Provider<AuthManager> mAuthManagerProvider,
      Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
    return new IdentityModel_MembersInjector(mIdentityAuthLoginFeatureFlagProvider, mAuthManagerProvider, mIdentityPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(IdentityModel instance) {
    injectMIdentityAuthLoginFeatureFlag(instance, mIdentityAuthLoginFeatureFlagProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectMIdentityPreferencesManager(instance, mIdentityPreferencesManagerProvider.get());
  }

  /**
   * Names the fully qualified field that this method assigns.
   */
  @InjectedFieldSignature("com.fenvevo.merchant.reader.identitylib.models.IdentityModel.mIdentityAuthLoginFeatureFlag")
  public static void injectMIdentityAuthLoginFeatureFlag(IdentityModel instance,
      IdentityAuthLoginFeatureFlag mIdentityAuthLoginFeatureFlag) {
    instance.mIdentityAuthLoginFeatureFlag = mIdentityAuthLoginFeatureFlag;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.identitylib.models.IdentityModel.mAuthManager")
  public static void injectMAuthManager(IdentityModel instance, AuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  @InjectedFieldSignature("com.fenvevo.merchant.reader.identitylib.models.IdentityModel.mIdentityPreferencesManager")
  public static void injectMIdentityPreferencesManager(IdentityModel instance,
      IdentityPreferencesManager mIdentityPreferencesManager) {
    instance.mIdentityPreferencesManager = mIdentityPreferencesManager;
  }
}
