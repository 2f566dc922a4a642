package com.fenvevo.base.network

/**
 * Result of a network call: either a Success holding the parsed body or an Error holding a
 * readable message and, for an error response, its HTTP status code.
 */
sealed class ApiResponse<T> {
    fun dataOrNull(): T? = when (this) {
        is Success -> data
        is Error -> null
    }

    class Success<T>(val data: T) : ApiResponse<T>()
    class Error<T>(val message: String, val code: Int? = null) : ApiResponse<T>()
}
