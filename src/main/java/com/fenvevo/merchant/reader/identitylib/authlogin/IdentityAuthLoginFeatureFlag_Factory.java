/*
 * Builds an IdentityAuthLoginFeatureFlag for Dagger from three dependencies: a ConfigProvider, a
 * RemoteConfig and an IdentityPreferencesManager. create wraps the three providers once. Each get
 * then asks every provider for a value and hands the results to newInstance, which calls the
 * flag's constructor. So every get returns a new flag, even when the providers hand back shared
 * objects.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityAuthLoginFeatureFlag_Factory implements Factory<IdentityAuthLoginFeatureFlag> {
  /**
   * The providers are held unresolved and nothing is fetched until get, so building the factory
   * never triggers creation of its dependencies.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public IdentityAuthLoginFeatureFlag_Factory(Provider<ConfigProvider> configProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public IdentityAuthLoginFeatureFlag get() {
    return newInstance(configProvider.get(), remoteConfigProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static IdentityAuthLoginFeatureFlag_Factory create(Provider<ConfigProvider> configProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new IdentityAuthLoginFeatureFlag_Factory(configProvider, remoteConfigProvider, identityPreferencesManagerProvider);
  }

  /**
   * Builds the flag directly from objects the caller already holds, passing them on unchecked in
   * the constructor's order.
   */
  public static IdentityAuthLoginFeatureFlag newInstance(ConfigProvider configProvider,
      RemoteConfig remoteConfig, IdentityPreferencesManager identityPreferencesManager) {
    return new IdentityAuthLoginFeatureFlag(configProvider, remoteConfig, identityPreferencesManager);
  }
}
