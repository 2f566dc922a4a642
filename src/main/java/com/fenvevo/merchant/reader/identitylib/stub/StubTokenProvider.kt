/*
 * Satisfies TokenProvider with a getToken that returns without ever invoking the callback.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.token.TokenProvider
import javax.inject.Inject

class StubTokenProvider @Inject constructor() : TokenProvider {
    override fun getToken(callback: TokenProvider.TokenCallback) {}
}
