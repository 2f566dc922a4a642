package com.fenvevo.identity.token

/**
 * Thrown when no access token could be fetched.
 */
class TokenException(message: String) : Exception(message)
