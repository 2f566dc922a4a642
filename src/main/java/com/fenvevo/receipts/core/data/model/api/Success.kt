/*
 * An ApiResult that holds the successful value, the counterpart of Failure.
 */
package com.fenvevo.receipts.core.data.model.api

data class Success<SuccessType>(val value: SuccessType) : ApiResult()
