package com.fenvevo.receipts.core

import com.fenvevo.receipts.core.data.model.api.ApiError

/**
 * Receives the result of a receipts call.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(error: ApiError)
}
