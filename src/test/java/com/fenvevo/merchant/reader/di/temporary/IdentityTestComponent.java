/*
 * Builds the identity graph by hand. The constructor wraps each outside input as a provider, then
 * chains Dagger factories and HiltIdentityModule provide methods into provider fields, which the
 * entry point methods read. Providers wrapped in DoubleCheck.provider build once and keep that
 * object for the life of the component; the others build a new object on every get. Fields are
 * assigned in dependency order, because a factory's create takes the provider fields it is given
 * at that moment.
 */
package com.fenvevo.merchant.reader.di.temporary;

import android.content.Context;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper_Factory;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.identity.auth.AppAuthManager;
import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.auth.data.AuthRepositoryImpl;
import com.fenvevo.identity.auth.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.data.network.ConfigurationClient_Factory;
import com.fenvevo.identity.auth.data.storage.IdentityMigrationTrialRepository;
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager_Factory;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;
import com.fenvevo.identity.di.HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory;
import com.fenvevo.identity.di.HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory;
import com.fenvevo.identity.di.HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory;
import com.fenvevo.identity.di.HiltIdentityModule_Companion_ProvideSigningApiFactory;
import com.fenvevo.identity.di.HiltIdentityModule_Companion_ProvideTaskSchedulerFactory;
import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.AuthErrorHelper_Factory;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.helper.PythiaMonitoringHelper_Factory;
import com.fenvevo.identity.mfa.KeyManager;
import com.fenvevo.identity.mfa.KeyManagerImpl_Factory;
import com.fenvevo.identity.mfa.MfaRegistrationFeatureFlag_Factory;
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTrackingImpl_Factory;
import com.fenvevo.identity.mfa.RegistrationManager;
import com.fenvevo.identity.mfa.RegistrationManagerImpl_Factory;
import com.fenvevo.identity.mfa.data.MfaRepository;
import com.fenvevo.identity.mfa.data.MfaRepositoryImpl_Factory;
import com.fenvevo.identity.token.AppAuthTokenProvider_Factory;
import com.fenvevo.identity.token.AppRefreshTokenProvider_Factory;
import com.fenvevo.identity.token.RefreshTokenProvider;
import com.fenvevo.identity.token.TokenProvider;
import com.fenvevo.merchant.reader.tracking.stub.CrashTrackerStub_Factory;
import com.fenvevo.migration.MigrationTrialRepository;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import net.openid.appauth.AuthorizationService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The singleton component a Hilt build would generate for the identity bindings, joined by hand
 * from the Dagger factories and HiltIdentityModule's provide methods (tests run no processor).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IdentityTestComponent
        implements ToothpickTempReaderIdentityModule.IdentityHiltEntryPoint, dagger.hilt.internal.GeneratedComponent {
    final Provider<IdentityStorage> identityStorage;
    final Provider<AuthRepository> authRepository;
    final Provider<AuthorizationService> authorizationService;
    final Provider<Retrofit> retrofit;
    final Provider<MonitoringHelper> monitoringHelper;
    // Assigned at declaration, which runs before the constructor body, so tokenProvider and
    // configurationClient get a set provider. Each get makes a new AuthErrorHelper.
    final Provider<AuthErrorHelper> authErrorHelper = AuthErrorHelper_Factory.create();
    final Provider<KeyManager> keyManager;
    final Provider<MfaRepository> mfaRepository;
    final Provider<RegistrationManager> registrationManager;
    final Provider<TokenProvider> tokenProvider;
    final Provider<RefreshTokenProvider> refreshTokenProvider;
    final Provider<AuthManager> authManager;
    final Provider<ConfigurationClient> configurationClient;

    public IdentityTestComponent(Context context, EnvironmentHandler environmentHandler,
            OkHttpClient client, RemoteConfig remoteConfig, DeviceInformation deviceInformation,
            PythiaMonitoringLogger logger) {
        // Outside inputs wrapped as providers that always return the same object that was passed
        // in.
        Provider<Context> contextProvider = () -> context;
        Provider<PythiaMonitoringLogger> loggerProvider = () -> logger;
        // The raw cast lets the factory's provider stand in as Provider<IdentityStorage>. The
        // storage is memoized, so everything built from it shares one instance.
        identityStorage = (Provider) DoubleCheck.provider(IdentityPrefManager_Factory.create(contextProvider));
        // Not memoized: each get builds a new AuthRepositoryImpl, but every one of them wraps the
        // same storage object.
        authRepository = () -> new AuthRepositoryImpl(identityStorage.get());
        authorizationService = DoubleCheck.provider(
                HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory.create(contextProvider));
        retrofit = DoubleCheck.provider(HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory
                .create(() -> client, () -> environmentHandler));
        monitoringHelper = (Provider) PythiaMonitoringHelper_Factory.create(loggerProvider,
                PythiaLabelsAndTagsHelper_Factory.create());
        // Java rejects reading a final field before it is assigned, so this line must come after
        // identityStorage.
        keyManager = (Provider) DoubleCheck.provider(KeyManagerImpl_Factory.create(identityStorage));
        // The signing API is built from the memoized Retrofit, while the repository itself is made
        // anew on every get.
        mfaRepository = (Provider) MfaRepositoryImpl_Factory.create(
                HiltIdentityModule_Companion_ProvideSigningApiFactory.create(retrofit));
        registrationManager = (Provider) DoubleCheck.provider(RegistrationManagerImpl_Factory.create(
                keyManager, mfaRepository, () -> deviceInformation,
                (Provider) RegistrationFlowPythiaTrackingImpl_Factory.create(loggerProvider),
                MfaRegistrationFeatureFlag_Factory.create(() -> remoteConfig)));
        // CrashTrackerStub_Factory.create()::get and CoroutinesDispatcherProvider::new adapt those
        // types into providers. The latter builds a fresh dispatcher provider each time. The token
        // provider itself is not memoized.
        tokenProvider = (Provider) AppAuthTokenProvider_Factory.create(authorizationService, authRepository,
                monitoringHelper, authErrorHelper, CrashTrackerStub_Factory.create()::get,
                CoroutinesDispatcherProvider::new, registrationManager);
        // Memoized, so the refresh provider keeps the token provider its factory got on first use,
        // even though tokenProvider() hands out new ones.
        refreshTokenProvider = (Provider) DoubleCheck.provider(AppRefreshTokenProvider_Factory.create(
                tokenProvider, HiltIdentityModule_Companion_ProvideTaskSchedulerFactory.create(),
                authRepository, loggerProvider));
        configurationClient = ConfigurationClient_Factory.create(monitoringHelper, authErrorHelper);
        // The lambda calls get on its dependencies only when an AuthManager is first requested.
        // DoubleCheck then keeps that AppAuthManager, so every caller shares one manager and the
        // repository object it received at that time.
        authManager = DoubleCheck.provider(() -> new AppAuthManager(context,
                authorizationService.get(), configurationClient.get(), environmentHandler,
                authRepository.get(),
                HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory.create(retrofit).get(),
                authErrorHelper.get(), monitoringHelper.get()));
    }

    // Each accessor calls get, so memoized bindings return the component's single object and the
    // others return a new one per call.
    @Override public AuthRepository authRepository() { return authRepository.get(); }
    @Override public TokenProvider tokenProvider() { return tokenProvider.get(); }
    @Override public RefreshTokenProvider tokenRefreshProvider() { return refreshTokenProvider.get(); }
    @Override public AuthManager authManager() { return authManager.get(); }
    @Override public KeyManager keyManager() { return keyManager.get(); }
    @Override public RegistrationManager registrationManager() { return registrationManager.get(); }
    @Override public MfaRepository mfaRepository() { return mfaRepository.get(); }
    // A new IdentityMigrationTrialRepository on every call, over the shared storage.
    @Override public MigrationTrialRepository migrationTrialRepository() {
        return new IdentityMigrationTrialRepository(identityStorage.get());
    }

    // Extra accessors outside the entry point interface. Neither provider is memoized, so both
    // build a new instance per call.
    public ConfigurationClient configurationClient() { return configurationClient.get(); }
    public MonitoringHelper monitoringHelper() { return monitoringHelper.get(); }
}
