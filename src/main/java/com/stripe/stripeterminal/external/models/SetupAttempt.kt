/*
 * Identifies a setup attempt by id, with an optional status and origin.
 */
package com.stripe.stripeterminal.external.models

data class SetupAttempt(
    val id: String,
    val status: String? = null,
    val generatedFrom: GeneratedFrom? = null,
)
