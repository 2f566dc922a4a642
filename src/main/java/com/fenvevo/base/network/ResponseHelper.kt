/*
 * Converts a Retrofit Response into an ApiResponse. Only a successful call with a body becomes
 * Success, and every other case becomes Error.
 */
package com.fenvevo.base.network

import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

fun <T> Response<T>.getErrorFromResponse(): ApiResponse.Error<T> = errorBody()?.let {
	try {
		// The error body must be a JSON object with a string "message" field. Otherwise the
		// JSONException branch below is taken.
		val errorMessage = JSONObject(it.string())
			.getString("message")
		ApiResponse.Error(errorMessage, code())
	} catch (e: JSONException) {
		ApiResponse.Error("Parsing server error response failed", code())
	}
} ?: ApiResponse.Error("Server returned invalid error response.", code())

fun <T> Response<T>.getResponseFromBody(errorMessageClass: String?): ApiResponse<T> = if (isSuccessful) {
	body()?.let { ApiResponse.Success(it) } ?: ApiResponse.Error("Server returned a malformed $errorMessageClass response")
} else {
	getErrorFromResponse()
}
