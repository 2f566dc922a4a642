/*
 * Builds an AndroidLocationManager for the Toothpick injector. It pulls the platform location
 * manager and a ConfigProvider from the requesting scope and passes them to the constructor.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.base.common.config.ConfigProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AndroidLocationManager$$Factory implements Factory<AndroidLocationManager> {
  @Override public AndroidLocationManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.location.LocationManager locationManager = targetScope.getInstance(android.location.LocationManager.class);
    ConfigProvider configProvider = targetScope.getInstance(ConfigProvider.class);
    return new AndroidLocationManager(locationManager, configProvider);
  }

  /**
   * Dependencies are resolved in the scope the instance was requested from, and the two false
   * flags report no scope or singleton annotation.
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
