/*
 * Defines a callback-based token source and bridges it to coroutines. getAccessToken suspends
 * until the callback fires, then resumes with a non-null token or throws TokenException.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.data.network.model.TokenError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public interface TokenProvider {
    public fun getToken(callback: TokenCallback)

    public interface TokenCallback {
        public fun onError(tokenError: TokenError?)
        public fun onSuccess(accessToken: String?)
    }
}

/**
 * An error and a successful null token both surface as TokenException, so the TokenError detail
 * does not reach the caller.
 */
public suspend fun TokenProvider.getAccessToken(): String = suspendCancellableCoroutine { cont ->
    Log.dAndCrashTracker("fetchAccessToken() called")

    getToken(
        object : TokenProvider.TokenCallback {
            override fun onError(tokenError: TokenError?) {
                val message = "Unable to fetch token"
                Log.e(message)
                cont.resumeWithException(TokenException(message))
            }

            override fun onSuccess(accessToken: String?) {
                Log.d("fetched token")
                // The callback allows a null token, but the suspend function promises a non-null
                // String, so null is turned into an exception.
                if (accessToken == null) {
                    val message = "Fetched token is null"
                    Log.e(message)
                    cont.resumeWithException(TokenException(message))
                } else {
                    cont.resume(accessToken)
                }
            }
        }
    )
}
