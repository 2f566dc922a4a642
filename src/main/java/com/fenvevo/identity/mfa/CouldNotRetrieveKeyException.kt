/*
 * Signals that a stored device key could not be read, carrying an underlying cause.
 */
package com.fenvevo.identity.mfa

class CouldNotRetrieveKeyException(cause: Throwable?) :
    Exception(cause)
