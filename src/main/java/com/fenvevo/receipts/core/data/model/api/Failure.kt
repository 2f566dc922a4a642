/*
 * An ApiResult that holds the failure reason, the counterpart of Success.
 */
package com.fenvevo.receipts.core.data.model.api

data class Failure<FailureType>(val reason: FailureType) : ApiResult()
