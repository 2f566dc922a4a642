/*
 * A Hilt module in the singleton component that wires the identity code. Each @Binds method makes
 * Hilt supply the implementation wherever its interface is injected. Only the refresh-token
 * binding is scoped, so the other bound types get a new instance per injection unless their own
 * classes carry a scope. The companion's @Provides methods build what cannot be
 * constructor-injected: one AuthorizationService, one Retrofit rooted at authUrl, the API
 * interfaces created from it and one single-thread TaskScheduler.
 */
package com.fenvevo.identity.di

import android.content.Context
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.AuthRepositoryImpl
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.storage.IdentityMigrationTrialRepository
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.mfa.KeyManager
import com.fenvevo.identity.mfa.KeyManagerImpl
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTracking
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTrackingImpl
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.identity.mfa.RegistrationManagerImpl
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.mfa.data.MfaRepositoryImpl
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import com.fenvevo.identity.token.AppAuthTokenProvider
import com.fenvevo.identity.token.AppRefreshTokenProvider
import com.fenvevo.identity.token.RefreshTokenProvider
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import javax.inject.Singleton
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Identity bindings: each interface to its implementation, plus the AppAuth service, the identity
 * Retrofit client (rooted at the environment's auth URL) and its APIs.
 */
@InstallIn(SingletonComponent::class)
@Module
internal abstract class HiltIdentityModule {

    @Binds
    abstract fun bindIdentityStorage(storage: IdentityPrefManager): IdentityStorage

    @Binds
    abstract fun bindAuthRepository(repository: AuthRepositoryImpl): AuthRepository

    @Binds
    abstract fun bindMigrationTrialRepository(repository: IdentityMigrationTrialRepository): MigrationTrialRepository

    @Binds
    abstract fun bindMonitoringHelper(helper: PythiaMonitoringHelper): MonitoringHelper

    @Binds
    abstract fun bindTokenProvider(provider: AppAuthTokenProvider): TokenProvider

    @Binds
    @Singleton
    abstract fun bindRefreshTokenProvider(provider: AppRefreshTokenProvider): RefreshTokenProvider

    @Binds
    abstract fun bindKeyManager(keyManager: KeyManagerImpl): KeyManager

    @Binds
    abstract fun bindRegistrationManager(manager: RegistrationManagerImpl): RegistrationManager

    @Binds
    abstract fun bindRegistrationFlowPythiaTracking(tracking: RegistrationFlowPythiaTrackingImpl): RegistrationFlowPythiaTracking

    @Binds
    abstract fun bindMfaRepository(repository: MfaRepositoryImpl): MfaRepository

    companion object {

        /**
         * A single AuthorizationService serves every browser request and token exchange that
         * AppAuthManager makes.
         */
        @Provides
        @Singleton
        fun provideAuthorizationService(context: Context): AuthorizationService =
            AuthorizationService(context)

        /**
         * Retrofit rejects a base URL whose path does not end in a slash, and authUrl is read only
         * once, so an environment switch after the first injection does not reach this client or
         * the APIs created from it.
         */
        @Provides
        @Singleton
        fun provideIdentityRetrofit(client: OkHttpClient, environmentHandler: EnvironmentHandler): Retrofit =
            Retrofit.Builder()
                .baseUrl(environmentHandler.authUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        /**
         * This binding is unscoped, so every injection creates a new proxy over the same singleton
         * Retrofit.
         */
        @Provides
        fun provideLoginMigrationHintApi(retrofit: Retrofit): LoginMigrationHintApi =
            retrofit.create(LoginMigrationHintApi::class.java)

        @Provides
        fun provideSigningApi(retrofit: Retrofit): KeySigningApi =
            retrofit.create(KeySigningApi::class.java)

        /**
         * One scheduled executor thread backs the TaskScheduler, so its tasks never run at the
         * same time.
         */
        @Provides
        @Singleton
        fun provideTaskScheduler(): TaskScheduler =
            TaskScheduler(Executors.newSingleThreadScheduledExecutor())
    }
}
