/*
 * Supplies CrashTrackerStub objects to Dagger. get and newInstance each construct a fresh stub
 * with no arguments, while create always hands back the one shared factory object.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrashTrackerStub_Factory implements Factory<CrashTrackerStub> {
  @Override
  public CrashTrackerStub get() {
    return newInstance();
  }

  public static CrashTrackerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashTrackerStub newInstance() {
    return new CrashTrackerStub();
  }

  // The shared factory is built only when create first reads INSTANCE, because the JVM initializes
  // this nested class lazily.
  public static final class InstanceHolder {
    private static final CrashTrackerStub_Factory INSTANCE = new CrashTrackerStub_Factory();

    private InstanceHolder() {}
  }
}
