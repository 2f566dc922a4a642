/*
 * Supplies the identity Retrofit instance. get() fetches an OkHttpClient and an EnvironmentHandler
 * from their providers and hands both to HiltIdentityModule.Companion.provideIdentityRetrofit
 * through the static provideIdentityRetrofit. Both dependencies are resolved again on each get()
 * call, so this class shares nothing between calls.
 */
package com.fenvevo.identity.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.clientProvider = clientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments go in as client first and environment handler second, matching the static method's
    // parameters.
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      EnvironmentHandler environmentHandler) {
    // A null result from the module method raises a NullPointerException here instead of reaching
    // the classes that consume the Retrofit.
    return Preconditions.checkNotNullFromProvides(HiltIdentityModule.Companion.provideIdentityRetrofit(client, environmentHandler));
  }
}
