/*
 * Builds the counter metric for a single refresh attempt, tagged with its outcome and an error
 * category.
 */
package com.fenvevo.identity.tracking

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.pythia.kit.CounterMetric

public class RefreshTokenMetric(
    isSuccessful: Boolean,
    tokenError: TokenError? = null,
) {
    public val name: String = "mobile_identity_token_refresh"

    /**
     * Both tags are always present, so successes and failures share one tag set.
     */
    public val counterMetric: CounterMetric = CounterMetric(
        name = this.name,
        tags = mapOf(
            "success" to isSuccessful.toString(),
            "error_type" to tokenError.toErrorType(),
        ),
    )

    /**
     * A null error, as on success, maps to n/a.
     */
    private fun TokenError?.toErrorType() = when (this) {
        null -> "n/a"
        TokenError.NetworkError -> "network"
        TokenError.UnrecoverableError -> "invalid_token"
        TokenError.GenericError -> "other"
    }
}
