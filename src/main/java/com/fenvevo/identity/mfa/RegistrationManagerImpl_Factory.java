/*
 * Assembles a RegistrationManagerImpl from five collaborators: a KeyManager, an MfaRepository,
 * DeviceInformation, a RegistrationFlowPythiaTracking tracker and the MfaRegistrationFeatureFlag.
 * The fields hold one provider per collaborator. get() resolves all five in field order and passes
 * them to newInstance, which calls the constructor in that same order. Because KeyManager and the
 * tracker are requested by their interface types, the component's bindings decide which concrete
 * classes arrive.
 */
package com.fenvevo.identity.mfa;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.mfa.data.MfaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RegistrationManagerImpl_Factory implements Factory<RegistrationManagerImpl> {
  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<MfaRepository> mfaRepositoryProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<RegistrationFlowPythiaTracking> trackerProvider;

  private final Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider;

  public RegistrationManagerImpl_Factory(Provider<KeyManager> keyManagerProvider,
      Provider<MfaRepository> mfaRepositoryProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<RegistrationFlowPythiaTracking> trackerProvider,
      Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.mfaRepositoryProvider = mfaRepositoryProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.trackerProvider = trackerProvider;
    this.mfaRegistrationFeatureFlagProvider = mfaRegistrationFeatureFlagProvider;
  }

  @Override
  public RegistrationManagerImpl get() {
    // All five providers are resolved before construction. If any lookup throws, the objects
    // already resolved go unused and no manager is built. A new manager comes back on each call.
    return newInstance(keyManagerProvider.get(), mfaRepositoryProvider.get(), deviceInformationProvider.get(), trackerProvider.get(), mfaRegistrationFeatureFlagProvider.get());
  }

  public static RegistrationManagerImpl_Factory create(Provider<KeyManager> keyManagerProvider,
      Provider<MfaRepository> mfaRepositoryProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<RegistrationFlowPythiaTracking> trackerProvider,
      Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider) {
    return new RegistrationManagerImpl_Factory(keyManagerProvider, mfaRepositoryProvider, deviceInformationProvider, trackerProvider, mfaRegistrationFeatureFlagProvider);
  }

  /**
   * The parameter order mirrors the RegistrationManagerImpl constructor and has to be kept in step
   * with it, and with the argument order in get(), when that constructor changes.
   */
  public static RegistrationManagerImpl newInstance(KeyManager keyManager,
      MfaRepository mfaRepository, DeviceInformation deviceInformation,
      RegistrationFlowPythiaTracking tracker, MfaRegistrationFeatureFlag mfaRegistrationFeatureFlag) {
    return new RegistrationManagerImpl(keyManager, mfaRepository, deviceInformation, tracker, mfaRegistrationFeatureFlag);
  }
}
