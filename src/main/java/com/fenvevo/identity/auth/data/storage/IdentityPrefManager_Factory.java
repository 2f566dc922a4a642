/*
 * Builds an IdentityPrefManager from an Android Context obtained through the injected provider,
 * with a new instance on every get() call.
 */
package com.fenvevo.identity.auth.data.storage;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityPrefManager_Factory implements Factory<IdentityPrefManager> {
  private final Provider<Context> contextProvider;

  public IdentityPrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentityPrefManager get() {
    // The Context is fetched when get() runs, not when the factory is created, so the Context
    // binding is only resolved when a manager is needed.
    return newInstance(contextProvider.get());
  }

  public static IdentityPrefManager_Factory create(Provider<Context> contextProvider) {
    return new IdentityPrefManager_Factory(contextProvider);
  }

  public static IdentityPrefManager newInstance(Context context) {
    return new IdentityPrefManager(context);
  }
}
