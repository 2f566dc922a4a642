/*
 * Backs KeyManager with the Android KeyStore. generateKeyPair creates a P-256 signing pair inside
 * the keystore, and the publicKey and privateKey getters reopen the keystore on every read to
 * fetch the entry again. Each getter turns any failure into CouldNotRetrieveKeyException, so
 * callers handle one type whether the alias is missing or the key is not EC. A read before
 * generation fails this way, and deleteKeys removes both the entry and the stored id.
 */
package com.fenvevo.identity.mfa

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import javax.inject.Inject

// The device key pair lives in the Android KeyStore under a fixed alias; the server side id is kept in IdentityStorage.
internal class KeyManagerImpl @Inject constructor(private val identityStorage: IdentityStorage) :
    KeyManager {

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "MFA"
        /**
         * Standard name of the P-256 curve, the same curve RegistrationManagerImpl reports to the
         * server as "P-256".
         */
        private const val P_256_ALGO = "prime256v1"
    }

    override val publicKey: ECPublicKey
        get() {
            // A KeyStore instance must be loaded before use; the Android provider takes no input
            // stream, hence null.
            val keyStore = KeyStore.getInstance(KEYSTORE).apply {
                load(null)
            }
            return try {
                // On API 28 and above the certificate is read by alias. Below that the whole
                // private key entry is fetched and its certificate used. A missing alias yields
                // null in either branch, so the dereference or cast throws and is caught below.
                val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    keyStore.getCertificate(KEY_ALIAS).publicKey
                } else {
                    (keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry).certificate.publicKey
                }
                // A non-EC key throws ClassCastException here, which is caught and wrapped like
                // any other failure.
                key as ECPublicKey
            } catch (e: Exception) {
                throw CouldNotRetrieveKeyException(e.cause)
            }
        }

    override val privateKey: ECPrivateKey
        get() {
            val keyStore = KeyStore.getInstance(KEYSTORE).apply {
                load(null)
            }
            return try {
                val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    keyStore.getKey(KEY_ALIAS, null) as PrivateKey
                } else {
                    (keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry).privateKey
                }
                key as ECPrivateKey
            } catch (e: Exception) {
                throw CouldNotRetrieveKeyException(e.cause)
            }
        }

    /**
     * A null or empty id is what RegistrationManagerImpl treats as not yet registered.
     */
    override val keyId: String?
        get() = identityStorage.getKeyId()

    override fun setKeyId(keyId: String) {
        identityStorage.setKeyId(keyId)
    }

    /**
     * Any failure during provider lookup, initialization or generation is swallowed and reported
     * only as false.
     */
    override fun generateKeyPair(): Boolean =
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, KEYSTORE
            )
            // The key can only sign, with SHA-256 or SHA-384 digests, on the P-256 curve, under
            // the fixed alias.
            keyPairGenerator.initialize(
                KeyGenParameterSpec.Builder(
                    KEY_ALIAS, KeyProperties.PURPOSE_SIGN
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384)
                    .setAlgorithmParameterSpec(
                        ECGenParameterSpec(P_256_ALGO)
                    ).build()
            )
            // The provider stores the pair under the alias. The returned pair is dropped because
            // reads go through the getters.
            keyPairGenerator.generateKeyPair()
            true
        } catch (e: Exception) {
            false
        }

    /**
     * The keystore entry is removed first. If that throws, the exception propagates and the stored
     * id is not cleared.
     */
    override fun deleteKeys() {
        KeyStore.getInstance(KEYSTORE).apply {
            load(null)
            deleteEntry(KEY_ALIAS)
        }
        identityStorage.clearKeyId()
    }
}
