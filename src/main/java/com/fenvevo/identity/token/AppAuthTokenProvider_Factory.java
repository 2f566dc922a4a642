/*
 * Supplies AppAuthTokenProvider instances to the dependency graph from seven providers stored at
 * construction. get() resolves every provider in turn and hands the results to newInstance, the
 * only place here that calls the constructor, while create is a static shorthand for the factory's
 * constructor. The parameter order of the constructor, create and newInstance must match
 * AppAuthTokenProvider's own constructor, since every argument is passed by position.
 */
package com.fenvevo.identity.token;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.mfa.RegistrationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppAuthTokenProvider_Factory implements Factory<AppAuthTokenProvider> {
  // Providers are held rather than values, so each dependency is resolved only when get() runs,
  // not when the factory is built.
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<MonitoringHelper> monitoringHelperProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<CrashTracker> crashTrackerProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<RegistrationManager> registrationManagerProvider;

  public AppAuthTokenProvider_Factory(Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<RegistrationManager> registrationManagerProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.registrationManagerProvider = registrationManagerProvider;
  }

  @Override
  public AppAuthTokenProvider get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // from the authorization service to the registration manager; a provider that throws stops
    // construction before the later ones are touched.
    return newInstance(authorizationServiceProvider.get(), repositoryProvider.get(), monitoringHelperProvider.get(), authErrorHelperProvider.get(), crashTrackerProvider.get(), coroutinesDispatcherProvider.get(), registrationManagerProvider.get());
  }

  // Does no work beyond wrapping the given providers; none of them is resolved until get() is
  // called.
  public static AppAuthTokenProvider_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<RegistrationManager> registrationManagerProvider) {
    return new AppAuthTokenProvider_Factory(authorizationServiceProvider, repositoryProvider, monitoringHelperProvider, authErrorHelperProvider, crashTrackerProvider, coroutinesDispatcherProvider, registrationManagerProvider);
  }

  // Lets callers that already hold all seven dependencies build the object without any providers;
  // it performs no checks of its own on the values.
  public static AppAuthTokenProvider newInstance(AuthorizationService authorizationService, AuthRepository repository, MonitoringHelper monitoringHelper, AuthErrorHelper authErrorHelper, CrashTracker crashTracker, CoroutinesDispatcherProvider coroutinesDispatcherProvider, RegistrationManager registrationManager) {
    return new AppAuthTokenProvider(authorizationService, repository, monitoringHelper, authErrorHelper, crashTracker, coroutinesDispatcherProvider, registrationManager);
  }
}
