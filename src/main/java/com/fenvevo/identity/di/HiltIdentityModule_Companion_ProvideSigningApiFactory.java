/*
 * Produces a KeySigningApi by passing a Retrofit from the provider to
 * HiltIdentityModule.Companion.provideSigningApi. No instance is kept, so each get() call goes
 * back to the module method.
 */
package com.fenvevo.identity.di;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class HiltIdentityModule_Companion_ProvideSigningApiFactory implements Factory<KeySigningApi> {
  private final Provider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideSigningApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KeySigningApi get() {
    // The Retrofit comes from the provider at each call, not at factory creation.
    return provideSigningApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideSigningApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideSigningApiFactory(retrofitProvider);
  }

  public static KeySigningApi provideSigningApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null result from the module method into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(HiltIdentityModule.Companion.provideSigningApi(retrofit));
  }
}
