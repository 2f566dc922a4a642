/*
 * Supplies AirUsbDiscoveryController objects through a no-argument constructor, keeping one shared
 * factory while get() builds a fresh controller on every call.
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirUsbDiscoveryController_Factory implements Factory<AirUsbDiscoveryController> {
  @Override
  public AirUsbDiscoveryController get() {
    return newInstance();
  }

  public static AirUsbDiscoveryController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AirUsbDiscoveryController newInstance() {
    return new AirUsbDiscoveryController();
  }

  // The JVM initializes this holder class on first use, so every create() returns this one
  // factory.
  public static final class InstanceHolder {
    private static final AirUsbDiscoveryController_Factory INSTANCE = new AirUsbDiscoveryController_Factory();

    private InstanceHolder() {}
  }
}
