/*
 * Models the result of collecting form inputs as either a success holding the completed response
 * or one of three failure kinds. A when over these sealed types must handle every case.
 */
package com.stripe.stripeterminal.internal.common.forms

import com.stripe.proto.api.sdk.QueryCollectInputsResponse

internal sealed interface CollectInputsResult {
    data class Success(
        val collectInputsSuccessfullyCompleted: QueryCollectInputsResponse.SuccessfullyCompleted
    ) : CollectInputsResult

    sealed interface Failure : CollectInputsResult {
        object MerchantCancelled : Failure
        object Timeout : Failure
        data class ApplicationError(val errorMessage: String) : Failure
    }
}
