/*
 * Response body of the preauth call; its only field is the hint string.
 */
package com.fenvevo.identity.auth.data.migration

internal data class PreAuthResponse(
    val hint: String
)
