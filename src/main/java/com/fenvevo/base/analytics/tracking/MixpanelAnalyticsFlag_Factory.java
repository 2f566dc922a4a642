/*
 * Builds MixpanelAnalyticsFlag objects from a RemoteConfig supplied by an injected Provider; get
 * resolves the provider and hands the result to newInstance, which calls the constructor.
 */
package com.fenvevo.base.analytics.tracking;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MixpanelAnalyticsFlag_Factory implements Factory<MixpanelAnalyticsFlag> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public MixpanelAnalyticsFlag_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MixpanelAnalyticsFlag get() {
    // The provider is asked again on each call, and newInstance always constructs a new flag, so
    // no instance is cached here.
    return newInstance(remoteConfigProvider.get());
  }

  public static MixpanelAnalyticsFlag_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MixpanelAnalyticsFlag_Factory(remoteConfigProvider);
  }

  public static MixpanelAnalyticsFlag newInstance(RemoteConfig remoteConfig) {
    return new MixpanelAnalyticsFlag(remoteConfig);
  }
}
