/*
 * Declares how an MFA key's metadata and spec are registered, with the outcome wrapped in
 * ApiResponse.
 */
package com.fenvevo.identity.mfa.data

import com.fenvevo.base.network.ApiResponse
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec

interface MfaRepository {
    /**
     * The token defaults to null. The shown implementation sends no Authorization header when the
     * token is null or empty.
     */
    suspend fun registerKey(
        metadata: MetaData,
        spec: Spec,
        token: String? = null,
    ): ApiResponse<KeyResponse>
}
