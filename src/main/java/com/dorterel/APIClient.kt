/*
 * Hands connection-token requests from the Stripe Terminal SDK to JavaScript: fetchConnectionToken
 * stores the SDK callback and emits an event, and setToken later completes that stored callback
 * with the returned secret.
 */
package com.dorterel

import com.facebook.react.bridge.ReadableMap
import com.dorterel.emitters.TokenEmitter
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

object APIClient: ConnectionTokenProvider {
  private lateinit var secretCallback: ConnectionTokenCallback

  lateinit var locationId: String
  lateinit var accountId: String

  override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
    secretCallback = callback

    TokenEmitter.didCallForToken()
  }

  /**
   * Must run after fetchConnectionToken, because secretCallback is lateinit; a null map or a
   * missing "secret" returns without completing the callback.
   */
  fun setToken(data: ReadableMap?) {
    data?.getString("secret")?.let {
      try {
        secretCallback.onSuccess(it)
      } catch (e: ConnectionTokenException) {
        secretCallback.onFailure(e)
      }
    }
  }

  fun setAccount(data: ReadableMap?) {
    data?.getString("locationId")?.let {
      locationId = it
    }

    data?.getString("connectedAccountId")?.let {
      accountId = it
    }
  }
}
