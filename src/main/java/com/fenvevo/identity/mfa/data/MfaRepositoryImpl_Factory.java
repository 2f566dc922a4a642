/*
 * Builds a MfaRepositoryImpl for the dependency graph: get() asks the stored KeySigningApi
 * provider for a value and passes it to newInstance, which calls the constructor directly.
 */
package com.fenvevo.identity.mfa.data;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MfaRepositoryImpl_Factory implements Factory<MfaRepositoryImpl> {
  private final Provider<KeySigningApi> keySigningApiProvider;

  public MfaRepositoryImpl_Factory(Provider<KeySigningApi> keySigningApiProvider) {
    this.keySigningApiProvider = keySigningApiProvider;
  }

  @Override
  public MfaRepositoryImpl get() {
    // Each call fetches a value from the provider and constructs a new repository, so any reuse
    // depends on how the provider itself is bound.
    return newInstance(keySigningApiProvider.get());
  }

  public static MfaRepositoryImpl_Factory create(Provider<KeySigningApi> keySigningApiProvider) {
    return new MfaRepositoryImpl_Factory(keySigningApiProvider);
  }

  public static MfaRepositoryImpl newInstance(KeySigningApi keySigningApi) {
    return new MfaRepositoryImpl(keySigningApi);
  }
}
