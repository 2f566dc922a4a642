package com.fenvevo.identity.mfa.data

import com.fenvevo.android.logging.Log
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.base.network.getResponseFromBody
import com.fenvevo.base.network.handleUnexpectedError
import com.fenvevo.identity.mfa.data.signing.KeyRegisterRequest
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec
import javax.inject.Inject

class MfaRepositoryImpl @Inject constructor(
    private val keySigningApi: KeySigningApi,
) : MfaRepository {

    /**
     * Register MFA public key to backend
     * @param metadata Key metadata
     * @param spec Key spec
     * @param token Optional token sent as Authorization header when not empty
     * @return ApiResponse<KeyResponse> KeyResponse with id, metadata, spec, state
     */
    override suspend fun registerKey(
        metadata: MetaData,
        spec: Spec,
        token: String?,
    ): ApiResponse<KeyResponse> {
        // Logs metadata and spec only; the token is kept out of the log line.
        Log.v("registerKey() called with: metadata = $metadata, spec = $spec")

        // Any exception thrown by the call, including network failures, becomes an ApiResponse
        // instead of propagating to the caller.
        return try {
            // A null or empty token yields an empty header map, so no blank Authorization header
            // is ever sent.
            val keyRegisterResponse = keySigningApi.registerKey(
                if (token.isNullOrEmpty()) emptyMap()
                else KeySigningApi.headerMapWithAuth(token),
                KeyRegisterRequest(metadata, spec)
            )
            // The class simple name is passed along with the response, presumably to label it when
            // the body is read.
            keyRegisterResponse.getResponseFromBody(KeyResponse::class.simpleName)
        } catch (e: Exception) {
            handleUnexpectedError(e)
        }
    }
}
