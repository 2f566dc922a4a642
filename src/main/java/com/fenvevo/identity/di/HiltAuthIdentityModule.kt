/*
 * Binds AuthManager to AppAuthManager in the singleton component, so every injection of
 * AuthManager receives the same AppAuthManager instance.
 */
package com.fenvevo.identity.di

import com.fenvevo.identity.auth.AppAuthManager
import com.fenvevo.identity.auth.AuthManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal interface HiltAuthIdentityModule {

    @Binds
    @Singleton
    fun bindAuthManager(authManager: AppAuthManager): AuthManager

}
