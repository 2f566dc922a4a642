package com.fenvevo.base.common.config.model

/**
 * Holds configuration values that are necessary for general communication with SumUp services.
 */
@Deprecated("Use config supporting new auth login instead", ReplaceWith("Configuration", "com.fenvevo.identity.auth.data.network.config.model.Configuration"))
data class Configuration(
    /**
     * A string representing user's OAuth access token.
     */
    val accessToken: String,

    /**
     * A string representing SumUp API environment to be used.
     */
    val environmentUrl: String,

    /**
     * A string representing unique merchant code.
     */
    val merchantCode: String?
)
