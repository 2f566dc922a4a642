/*
 * Dagger factory for GoogleLocationServicesManager. It keeps one provider per constructor
 * argument, and each get() call pulls a value from every provider and constructs a new manager, so
 * nothing is cached between calls. The static create and newInstance methods let generated code
 * build the factory or the manager directly, the latter with ready values instead of providers.
 */
package com.fenvevo.base.common.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleLocationServicesManager_Factory implements Factory<GoogleLocationServicesManager> {
  // The provider fields are read only in get(), in constructor argument order: settings client,
  // fused client, platform manager, health tracker.
  private final Provider<SettingsClient> settingsClientProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<android.location.LocationManager> locationManagerProvider;

  private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

  public GoogleLocationServicesManager_Factory(Provider<SettingsClient> settingsClientProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<android.location.LocationManager> locationManagerProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
    this.settingsClientProvider = settingsClientProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
  }

  @Override
  public GoogleLocationServicesManager get() {
    // Each call constructs a new manager, and with it a new location callback and fresh update and
    // resolution flags.
    return newInstance(settingsClientProvider.get(), fusedLocationProviderClientProvider.get(), locationManagerProvider.get(), locationServicesHealthTrackerProvider.get());
  }

  // Only wraps the providers; nothing is fetched until get() runs.
  public static GoogleLocationServicesManager_Factory create(
      Provider<SettingsClient> settingsClientProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<android.location.LocationManager> locationManagerProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
    return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
  }

  // Bypasses the providers and passes the arguments to the constructor in the same order.
  public static GoogleLocationServicesManager newInstance(SettingsClient settingsClient,
      FusedLocationProviderClient fusedLocationProviderClient,
      android.location.LocationManager systemLocationManager,
      LocationServicesHealthTracker locationServicesHealthTracker) {
    return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, systemLocationManager, locationServicesHealthTracker);
  }
}
