/*
 * Creates MfaRegistrationFeatureFlag instances around a RemoteConfig supplied by the injected
 * provider. Each get() call builds a new flag object.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MfaRegistrationFeatureFlag_Factory implements Factory<MfaRegistrationFeatureFlag> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public MfaRegistrationFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MfaRegistrationFeatureFlag get() {
    // The RemoteConfig is fetched per call. Whether it is the same object each time depends on how
    // RemoteConfig is bound, not on this factory.
    return newInstance(remoteConfigProvider.get());
  }

  public static MfaRegistrationFeatureFlag_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MfaRegistrationFeatureFlag_Factory(remoteConfigProvider);
  }

  public static MfaRegistrationFeatureFlag newInstance(RemoteConfig remoteConfig) {
    return new MfaRegistrationFeatureFlag(remoteConfig);
  }
}
