/*
 * Exposes the AuthorizationService made by HiltIdentityModule.Companion to Dagger. get() reads a
 * Context from the provider and passes it to the static provideAuthorizationService, which
 * forwards to the module method.
 */
package com.fenvevo.identity.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

@DaggerGenerated
public final class HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory implements Factory<AuthorizationService> {
  private final Provider<Context> contextProvider;

  public HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory create(
      Provider<Context> contextProvider) {
    return new HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service fails here at injection rather than at its first use.
    return Preconditions.checkNotNullFromProvides(HiltIdentityModule.Companion.provideAuthorizationService(context));
  }
}
