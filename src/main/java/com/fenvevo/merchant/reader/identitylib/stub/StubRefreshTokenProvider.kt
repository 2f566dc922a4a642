/*
 * Satisfies RefreshTokenProvider with a flow that this class never emits into.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.token.RefreshTokenProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    override fun observeTokenRefresh(): SharedFlow<String> {
        // A new flow is made on each call and not kept, so nothing from here reaches its
        // collectors.
        return MutableSharedFlow<String>()
    }
}
