package com.fenvevo.identity.auth.data.network.model

/**
 * Base of the identity errors; an exception, so it can be thrown or passed to a continuation.
 */
sealed class AuthError : Exception()
