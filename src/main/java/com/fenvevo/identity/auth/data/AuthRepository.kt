/*
 * The getter never returns null while the setter accepts null, which is how a session is cleared.
 */
package com.fenvevo.identity.auth.data

import net.openid.appauth.AuthState

/**
 * Source of the current AppAuth session.
 */
interface AuthRepository {
    fun getLatestAuthState(): AuthState
    fun updateAuthState(authState: AuthState?)
}
