/*
 * Supplies a KeyManagerImpl built over an IdentityStorage, which is taken from the provider at
 * each get() call.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class KeyManagerImpl_Factory implements Factory<KeyManagerImpl> {
  private final Provider<IdentityStorage> identityStorageProvider;

  public KeyManagerImpl_Factory(Provider<IdentityStorage> identityStorageProvider) {
    this.identityStorageProvider = identityStorageProvider;
  }

  @Override
  public KeyManagerImpl get() {
    // IdentityStorage is requested here rather than in the constructor, so the storage binding is
    // only resolved when a KeyManagerImpl is needed.
    return newInstance(identityStorageProvider.get());
  }

  public static KeyManagerImpl_Factory create(
      Provider<IdentityStorage> identityStorageProvider) {
    return new KeyManagerImpl_Factory(identityStorageProvider);
  }

  public static KeyManagerImpl newInstance(IdentityStorage identityStorage) {
    return new KeyManagerImpl(identityStorage);
  }
}
