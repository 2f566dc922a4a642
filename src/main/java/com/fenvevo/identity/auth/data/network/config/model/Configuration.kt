/*
 * Settings for the identity module: environment URL, optional merchant code, and an access token
 * superseded by an optional TokenProvider.
 */
package com.fenvevo.identity.auth.data.network.config.model

import com.fenvevo.identity.token.TokenProvider

data class Configuration(
    @Deprecated(
        message = "Use token from new auth login instead",
        replaceWith = ReplaceWith("tokenProvider.getToken()")
    )
    val accessToken: String,
    val environmentUrl: String,
    val merchantCode: String?,
    val tokenProvider: TokenProvider? = null,
)
