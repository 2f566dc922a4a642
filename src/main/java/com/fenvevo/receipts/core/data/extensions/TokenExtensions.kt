/*
 * Fetches an access token from the TokenProvider, then runs the given action with it, or reports a
 * failure to the listener.
 */
package com.fenvevo.receipts.core.data.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.model.api.ApiError

inline fun <T> TokenProvider.runWithFreshToken(
    crossinline executeAction: (String?) -> Unit,
    responseListener: ResultCallback<T>
) {
    Log.dAndCrashTracker("runWithFreshToken() called")
    getToken(object : TokenProvider.TokenCallback {
        override fun onError(error: TokenError?) {
            // The TokenError is dropped. The fixed text becomes ApiError.code, and message and
            // details are null.
            responseListener.onFailure(ApiError("Invalid access token", null, null))
        }

        override fun onSuccess(accessToken: String?) {
            // A null token is passed to the action without any check.
            executeAction(accessToken)
        }
    })
}
