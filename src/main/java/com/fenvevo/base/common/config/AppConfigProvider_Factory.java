/*
 * Builds AppConfigProvider objects from a BuildConfiguration supplied through an injected
 * Provider; create wraps that provider, and get resolves it and passes the value to newInstance.
 */
package com.fenvevo.base.common.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppConfigProvider_Factory implements Factory<AppConfigProvider> {
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  public AppConfigProvider_Factory(Provider<BuildConfiguration> buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public AppConfigProvider get() {
    // Each call resolves the provider afresh and constructs a new AppConfigProvider, so whether
    // the BuildConfiguration is shared rests on that provider.
    return newInstance(buildConfigurationProvider.get());
  }

  public static AppConfigProvider_Factory create(
      Provider<BuildConfiguration> buildConfigurationProvider) {
    return new AppConfigProvider_Factory(buildConfigurationProvider);
  }

  public static AppConfigProvider newInstance(BuildConfiguration buildConfiguration) {
    return new AppConfigProvider(buildConfiguration);
  }
}
