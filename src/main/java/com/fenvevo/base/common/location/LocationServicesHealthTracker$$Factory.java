/*
 * Toothpick factory that resolves Analytics from the requesting scope and builds a
 * LocationServicesHealthTracker with it; the scope is used unchanged and no scope or singleton
 * annotation is reported.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.analyticskit.Analytics;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LocationServicesHealthTracker$$Factory implements Factory<LocationServicesHealthTracker> {
  @Override public LocationServicesHealthTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Analytics analytics = targetScope.getInstance(Analytics.class);
    return new LocationServicesHealthTracker(analytics);
  }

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
