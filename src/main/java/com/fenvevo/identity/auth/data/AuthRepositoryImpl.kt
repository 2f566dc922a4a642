/*
 * Each call passes straight through to IdentityStorage with no caching here, so reads see whatever
 * the storage currently holds.
 */
package com.fenvevo.identity.auth.data

import com.fenvevo.identity.auth.data.storage.IdentityStorage
import javax.inject.Inject
import net.openid.appauth.AuthState

internal class AuthRepositoryImpl @Inject constructor(
    private val identityStorage: IdentityStorage,
) : AuthRepository {

    override fun getLatestAuthState(): AuthState = identityStorage.getAuthState()

    override fun updateAuthState(authState: AuthState?) {
        identityStorage.setAuthState(authState)
    }
}
