/*
 * Provides a TaskScheduler from HiltIdentityModule.Companion. The factory needs no dependencies,
 * so a single shared factory object serves every caller.
 */
package com.fenvevo.identity.di;

import com.fenvevo.identity.helper.TaskScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class HiltIdentityModule_Companion_ProvideTaskSchedulerFactory implements Factory<TaskScheduler> {
  @Override
  public TaskScheduler get() {
    return provideTaskScheduler();
  }

  public static HiltIdentityModule_Companion_ProvideTaskSchedulerFactory create() {
    // Returns the one holder instance instead of allocating. The JVM only initialises
    // InstanceHolder the first time it is accessed, so that instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static TaskScheduler provideTaskScheduler() {
    return Preconditions.checkNotNullFromProvides(HiltIdentityModule.Companion.provideTaskScheduler());
  }

  public static final class InstanceHolder {
    private static final HiltIdentityModule_Companion_ProvideTaskSchedulerFactory INSTANCE = new HiltIdentityModule_Companion_ProvideTaskSchedulerFactory();

    private InstanceHolder() {}
  }
}
