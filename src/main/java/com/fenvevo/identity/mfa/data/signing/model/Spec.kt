package com.fenvevo.identity.mfa.data.signing.model

/**
 * Public part of an EC key: key type, curve and the Base64 affine coordinates.
 */
data class Spec(
    val keyType: String,
    val curve: String,
    val x: String,
    val y: String,
)
