/*
 * Wraps one string id in a data class serializable with kotlinx.serialization.
 */
package com.stripe.sentry.http.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorReportIdentifier(
    val id: String
)
