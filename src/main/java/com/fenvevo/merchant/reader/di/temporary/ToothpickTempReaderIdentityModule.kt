/*
 * Binds identity, token, MFA and migration-trial types from Hilt's singleton component into a
 * Toothpick scope through IdentityHiltEntryPoint. Each lambda looks up the entry point from the
 * context only when Toothpick first needs that type, then calls one accessor. Six bindings are
 * cached as singletons in scope, while TokenProvider and RefreshTokenProvider are resolved again
 * on each request.
 */
package com.fenvevo.merchant.reader.di.temporary

import android.content.Context
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.mfa.KeyManager
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.token.RefreshTokenProvider
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.components.SingletonComponent
import toothpick.config.Module

@Suppress("DEPRECATION")
internal class ToothpickTempReaderIdentityModule(context: Context) : Module() {
    /**
     * Each accessor feeds one binding below; adding an accessor alone exposes nothing to Toothpick
     * until a matching bind is added in the init block.
     */
    @EarlyEntryPoint
    @InstallIn(SingletonComponent::class)
    interface IdentityHiltEntryPoint {
        fun authRepository(): AuthRepository

        fun tokenProvider(): TokenProvider

        fun tokenRefreshProvider(): RefreshTokenProvider

        fun authManager(): AuthManager

        fun keyManager(): KeyManager

        fun registrationManager(): RegistrationManager

        fun mfaRepository(): MfaRepository

        fun migrationTrialRepository(): MigrationTrialRepository
    }

    /**
     * The order of these bind calls does not matter, because every lambda is deferred until its
     * type is requested.
     */
    init {
        // Identity — Auth
        bind(AuthRepository::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, IdentityHiltEntryPoint::class.java)
                    .authRepository()
            }.providesSingletonInScope()
        bind(AuthManager::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, IdentityHiltEntryPoint::class.java)
                    .authManager()
            }.providesSingletonInScope()
        // No providesSingletonInScope here, so each injection reruns the lookup and gets whatever
        // instance Hilt returns at that moment.
        bind(TokenProvider::class.java).toProviderInstance {
            EarlyEntryPoints
                .get(context, IdentityHiltEntryPoint::class.java)
                .tokenProvider()
        }
        // RefreshTokenProvider is bound to the accessor named tokenRefreshProvider; the bound
        // type, not the accessor name, decides which object Toothpick hands out.
        bind(RefreshTokenProvider::class.java).toProviderInstance {
            EarlyEntryPoints
                .get(context, IdentityHiltEntryPoint::class.java)
                .tokenRefreshProvider()
        }
        bind(KeyManager::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, IdentityHiltEntryPoint::class.java)
                    .keyManager()
            }.providesSingletonInScope()
        bind(RegistrationManager::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, IdentityHiltEntryPoint::class.java)
                    .registrationManager()
            }.providesSingletonInScope()
        bind(MfaRepository::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, IdentityHiltEntryPoint::class.java)
                    .mfaRepository()
            }.providesSingletonInScope()
        bind(MigrationTrialRepository::class.java)
            .toProviderInstance {
                EarlyEntryPoints
                    .get(context, IdentityHiltEntryPoint::class.java)
                    .migrationTrialRepository()
            }.providesSingletonInScope()
    }
}
