/*
 * Retrofit interface that POSTs a KeyRegisterRequest to the signing keys endpoint, with whatever
 * headers the caller supplies.
 */
package com.fenvevo.identity.mfa.data.signing

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface KeySigningApi {
    @POST("/api/v1/signing/keys")
    suspend fun registerKey(
        @HeaderMap headers: Map<String, String>,
        @Body registerRequest: KeyRegisterRequest,
    ): Response<KeyResponse>

    companion object {
        // Puts the token into the Authorization header exactly as given, without adding any scheme
        // prefix.
        fun headerMapWithAuth(
            token: String,
        ): HashMap<String, String> = hashMapOf("Authorization" to token)
    }
}
