/*
 * Key registration response body holding an id, the key's metadata and spec, and a state string.
 */
package com.fenvevo.identity.mfa.data.signing

import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec

data class KeyResponse(
    val id: String,
    val metadata: MetaData,
    val spec: Spec,
    val state: String,
)
