/*
 * Turns an exception thrown during a network call into an ApiResponse.Error, after logging it.
 * Connection failures get one message and all other exceptions get "Unknown error".
 */
package com.fenvevo.base.network

import com.fenvevo.android.logging.Log
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun <T> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
	Log.v("handleUnexpectedError() for $ex")

	return when (ex) {
		is SocketTimeoutException,
		is UnknownHostException,
		is ConnectException -> ApiResponse.Error("Error connecting with the server")
		else -> ApiResponse.Error("Unknown error")
	}
}
