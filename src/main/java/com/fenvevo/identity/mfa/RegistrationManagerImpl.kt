/*
 * Registers the device's EC public key with the backend at most once per stored id. registerKey
 * runs only when the remote flag is on and no key id is stored. It reads the public key,
 * generating a pair once if reading fails, and sends its coordinates with device metadata to
 * MfaRepository. On success it stores the returned id, which stops later calls from registering
 * again. Each backend response is reported through the tracker.
 */
package com.fenvevo.identity.mfa

import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec
import java.math.BigInteger
import java.security.interfaces.ECPublicKey
import javax.inject.Inject

class RegistrationManagerImpl @Inject constructor(
    private val keyManager: KeyManager,
    private val mfaRepository: MfaRepository,
    private val deviceInformation: DeviceInformation,
    private val tracker: RegistrationFlowPythiaTracking,
    private val mfaRegistrationFeatureFlag: MfaRegistrationFeatureFlag
) : RegistrationManager {

    companion object {
        private const val KEY_TYPE_EC = "EC"
        private const val KEY_CURVE = "P-256"

        /**
         * The two's-complement byte length varies. A coordinate whose top bit is set gains a
         * leading zero byte (33 bytes), while one with leading zero bytes comes out shorter than
         * 32.
         */
        private fun convertToBase64String(bigInteger: BigInteger): String =
            Base64.encodeToString(bigInteger.toByteArray(), Base64.NO_WRAP)
    }

    override suspend fun registerKey(
        token: String?
    ) {
        // When the flag is off or an id is already stored, the call does nothing.
        if (mfaRegistrationFeatureFlag.isEnabled() && needToRegister()) {
            Log.d("registerKey called")
            // If no key can be read or generated, the call returns without contacting the backend
            // or logging anything.
            val publicKey = getOrCreatePublicKey(retry = true) ?: return
            val registerKeyResponse = mfaRepository.registerKey(
                MetaData(
                    clientName = getDeviceName(),
                    deviceId = deviceInformation.getDeviceId()
                ),
                keyToSpec(publicKey),
                token
            )
            finishDeviceRegistration(token, registerKeyResponse)
        }
    }

    override suspend fun deleteKeys() {
        keyManager.deleteKeys()
    }

    /**
     * Both a null and an empty id count as unregistered.
     */
    private fun needToRegister(): Boolean = keyManager.keyId.isNullOrEmpty()

    @VisibleForTesting
    internal fun getDeviceName(): String =
        deviceInformation.getUserDefinedDeviceName().ifEmpty {
            deviceInformation.getDeviceName()
        }

    private fun finishDeviceRegistration(token: String?, registerKeyResponse: ApiResponse<KeyResponse>) {
        // Counts as after login only when a non-empty token was passed.
        val isAfterLogin = token.isNullOrEmpty().not()
        when(registerKeyResponse) {
            is ApiResponse.Success -> {
                // The id is stored only on success. After an error the id stays empty, so the next
                // registerKey call tries again.
                keyManager.setKeyId(registerKeyResponse.data.id)
                tracker.logRegisterDevice(isAfterLogin, true)
            }
            is ApiResponse.Error -> tracker.logRegisterDevice(
                isAfterLogin, false, registerKeyResponse.code, registerKeyResponse.message
            )
        }
    }

    @VisibleForTesting
    internal fun getOrCreatePublicKey(retry: Boolean = false): ECPublicKey? {
        return try {
            keyManager.publicKey
        } catch (e: CouldNotRetrieveKeyException) {
            if (retry && keyManager.generateKeyPair()) {
                getOrCreatePublicKey(retry = false)
            } else {
                null
            }
        }
    }


    @VisibleForTesting
    internal fun keyToSpec(publicKey: ECPublicKey): Spec {
        // The public point w supplies the affine x and y coordinates, each Base64 encoded without
        // line breaks.
        val x = convertToBase64String(publicKey.w.affineX)
        val y = convertToBase64String(publicKey.w.affineY)
        return Spec(
            keyType = KEY_TYPE_EC,
            curve = KEY_CURVE,
            x = x,
            y = y
        )
    }

}
