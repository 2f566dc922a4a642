package com.fenvevo.identity.mfa

import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey

/**
 * Key creation and management as part of the MFA (device key) flow.
 */
interface KeyManager {

    /**
     * Getter to read the stored public key.
     *
     * @throws CouldNotRetrieveKeyException If the key could not be retrieved from the system KeyStore.
     */
    val publicKey: ECPublicKey

    /**
     * Getter to read the stored private key.
     *
     * @throws CouldNotRetrieveKeyException If the key could not be retrieved from the system KeyStore.
     */
    val privateKey: ECPrivateKey

    /**
     * The key id of a key stored in the server and associated to the stored keys.
     */
    val keyId: String?

    /**
     * Stores the key id returned by the server for the stored keys.
     */
    fun setKeyId(keyId: String)

    /**
     * Creates and stores a new key as part of the device registration.
     *
     * @return `true` if the keys were generated successfully. `false` only if there was an error during the key generation.
     */
    fun generateKeyPair(): Boolean

    /**
     * Deletes the keys and their stored id.
     */
    fun deleteKeys()
}
