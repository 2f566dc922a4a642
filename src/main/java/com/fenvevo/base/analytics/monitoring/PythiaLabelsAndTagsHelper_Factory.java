/*
 * Supplies PythiaLabelsAndTagsHelper objects for Dagger: create always returns the same factory,
 * which InstanceHolder loads lazily on first access, while get and newInstance build a new helper
 * with no arguments on every call.
 */
package com.fenvevo.base.analytics.monitoring;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PythiaLabelsAndTagsHelper_Factory implements Factory<PythiaLabelsAndTagsHelper> {
  @Override
  public PythiaLabelsAndTagsHelper get() {
    return newInstance();
  }

  public static PythiaLabelsAndTagsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PythiaLabelsAndTagsHelper newInstance() {
    return new PythiaLabelsAndTagsHelper();
  }

  public static final class InstanceHolder {
    private static final PythiaLabelsAndTagsHelper_Factory INSTANCE = new PythiaLabelsAndTagsHelper_Factory();

    private InstanceHolder() {
    }
  }
}
