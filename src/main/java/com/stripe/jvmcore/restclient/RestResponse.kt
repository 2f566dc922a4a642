/*
 * OfflineRestService returns non-2xx answers as ServerError rather than throwing them.
 */
package com.stripe.jvmcore.restclient

/** The result of a REST call: the parsed body, or the parsed error with its HTTP code. */
sealed class RestResponse<out T, out E> {
    data class Success<T>(val response: T) : RestResponse<T, Nothing>()

    data class ServerError<E>(val code: Int, val error: E) : RestResponse<Nothing, E>()
}
