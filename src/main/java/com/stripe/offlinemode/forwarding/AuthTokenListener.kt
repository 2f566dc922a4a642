/*
 * The default does nothing, so implementers need not override it; the token may be null.
 */
package com.stripe.offlinemode.forwarding

/** Told when the session's auth token changes. */
internal interface AuthTokenListener {
    fun onAuthTokenChanged(token: String?) {}
}
