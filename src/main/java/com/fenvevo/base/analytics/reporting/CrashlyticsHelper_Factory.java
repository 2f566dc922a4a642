/*
 * Supplies CrashlyticsHelper objects for Dagger: create returns one shared factory, which
 * InstanceHolder holds lazily until first use, and each get or newInstance call builds a new
 * helper through its no-argument constructor.
 */
package com.fenvevo.base.analytics.reporting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CrashlyticsHelper_Factory implements Factory<CrashlyticsHelper> {
  @Override
  public CrashlyticsHelper get() {
    return newInstance();
  }

  public static CrashlyticsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashlyticsHelper newInstance() {
    return new CrashlyticsHelper();
  }

  public static final class InstanceHolder {
    private static final CrashlyticsHelper_Factory INSTANCE = new CrashlyticsHelper_Factory();

    private InstanceHolder() {
    }
  }
}
