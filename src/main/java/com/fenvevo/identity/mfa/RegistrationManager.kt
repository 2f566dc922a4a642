package com.fenvevo.identity.mfa

/**
 * Registers the device key with the backend so the device can be used to sign in.
 */
interface RegistrationManager {

    /**
     * Generates the asymmetric key pair and registers it to the backend, so the login with device can work.
     *
     * @param token optional token passed on to the register device endpoint.
     *
     */
    suspend fun registerKey(token: String? = null)

    /**
     * Removes the device keys.
     */
    suspend fun deleteKeys()
}
