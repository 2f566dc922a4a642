/*
 * Builds TipOnCardReaderHelper from three dependencies: the reader preferences manager, remote
 * configuration and the identity model. The factory keeps only providers, so nothing is resolved
 * until get(), which fetches all three and delegates to newInstance. create and newInstance are
 * static entry points for building the factory or the helper without the graph.
 */
package com.fenvevo.merchant.reader;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TipOnCardReaderHelper_Factory implements Factory<TipOnCardReaderHelper> {
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public TipOnCardReaderHelper_Factory(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityModel> identityModelProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public TipOnCardReaderHelper get() {
    // A new helper is constructed on every call, with the providers queried in parameter order;
    // that order must stay aligned with the helper's constructor.
    return newInstance(readerPreferencesManagerProvider.get(), remoteConfigProvider.get(), identityModelProvider.get());
  }

  public static TipOnCardReaderHelper_Factory create(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityModel> identityModelProvider) {
    return new TipOnCardReaderHelper_Factory(readerPreferencesManagerProvider, remoteConfigProvider, identityModelProvider);
  }

  // Calls the constructor directly with whatever values are passed.
  public static TipOnCardReaderHelper newInstance(
      ReaderPreferencesManager readerPreferencesManager, RemoteConfig remoteConfig,
      IdentityModel identityModel) {
    return new TipOnCardReaderHelper(readerPreferencesManager, remoteConfig, identityModel);
  }
}
