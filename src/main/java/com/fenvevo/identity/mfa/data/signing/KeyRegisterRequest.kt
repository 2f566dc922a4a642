/*
 * Request body pairing a key's metadata and spec for key registration.
 */
package com.fenvevo.identity.mfa.data.signing

import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec

data class KeyRegisterRequest(
    val metadata: MetaData,
    val spec: Spec,
)
