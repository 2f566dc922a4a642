/*
 * Singleton token failure kinds under AuthError, with UnrecoverableError kept apart from generic
 * and network failures.
 */
package com.fenvevo.identity.auth.data.network.model

sealed class TokenError : AuthError() {
    object GenericError : TokenError()
    object NetworkError : TokenError()
    object UnrecoverableError : TokenError()
}
