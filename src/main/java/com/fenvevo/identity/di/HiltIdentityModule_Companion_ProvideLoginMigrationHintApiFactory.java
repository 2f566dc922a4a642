/*
 * Turns a Retrofit from the provider into a LoginMigrationHintApi via
 * HiltIdentityModule.Companion.provideLoginMigrationHintApi. The Retrofit is requested on every
 * get() call, and the module method is called again each time.
 */
package com.fenvevo.identity.di;

import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory implements Factory<LoginMigrationHintApi> {
  private final Provider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginMigrationHintApi get() {
    // The Retrofit is resolved at call time, so whichever Retrofit binding the component supplies
    // decides how this API is configured.
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
    // A null API from the module method is rejected with a NullPointerException before any caller
    // sees it.
    return Preconditions.checkNotNullFromProvides(HiltIdentityModule.Companion.provideLoginMigrationHintApi(retrofit));
  }
}
