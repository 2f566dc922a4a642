/*
 * Dagger factory that builds a new AndroidLocationManager on each get() call. It fetches the
 * platform location manager and ConfigProvider from their providers at that moment, not when the
 * factory is made.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidLocationManager_Factory implements Factory<AndroidLocationManager> {
  private final Provider<android.location.LocationManager> locationManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  public AndroidLocationManager_Factory(Provider<android.location.LocationManager> locationManagerProvider,
      Provider<ConfigProvider> configProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AndroidLocationManager get() {
    return newInstance(locationManagerProvider.get(), configProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() runs.
  public static AndroidLocationManager_Factory create(
      Provider<android.location.LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider) {
    return new AndroidLocationManager_Factory(locationManagerProvider, configProvider);
  }

  // Skips the providers and calls the constructor with ready values, so the constructor's
  // last-known-location lookup runs here.
  public static AndroidLocationManager newInstance(android.location.LocationManager locationManager,
      ConfigProvider configProvider) {
    return new AndroidLocationManager(locationManager, configProvider);
  }
}
