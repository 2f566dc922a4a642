/*
 * Retrofit service posting credentials with a caller-supplied Authorization header.
 */
package com.fenvevo.identity.auth.data.migration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface LoginMigrationHintApi {

    /**
     * Returns the raw Response, so non-2xx statuses reach the caller instead of throwing.
     */
    @POST("/api/v1/compat/preauth")
    suspend fun requestAuthenticationHint(
        @Header("Authorization") token: String,
        @Body preAuthRequest: PreAuthRequest
    ): Response<PreAuthResponse>
}
