/*
 * Toothpick factory for GoogleLocationServicesManager. It resolves the settings client, fused
 * location client, platform location manager and health tracker from the requesting scope, in that
 * order, and passes them to the constructor.
 */
package com.fenvevo.base.common.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GoogleLocationServicesManager$$Factory implements Factory<GoogleLocationServicesManager> {
  @Override public GoogleLocationServicesManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsClient settingsClient = targetScope.getInstance(SettingsClient.class);
    FusedLocationProviderClient fusedLocationProviderClient = targetScope.getInstance(FusedLocationProviderClient.class);
    android.location.LocationManager locationManager = targetScope.getInstance(android.location.LocationManager.class);
    LocationServicesHealthTracker locationServicesHealthTracker = targetScope.getInstance(LocationServicesHealthTracker.class);
    return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager, locationServicesHealthTracker);
  }

  /**
   * Returns the given scope unchanged, so all four dependencies come from the scope the request
   * came through; the two false flags report no scope or singleton annotation.
   */
  @Override public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
