package com.fenvevo.identity.mfa.data.signing.model

/**
 * Describes the device a key belongs to.
 */
data class MetaData(
    val clientName: String,
    val deviceId: String,
)
