package com.fenvevo.identity.token

import kotlinx.coroutines.flow.SharedFlow

/**
 * Provides tokens that are refreshed automatically in the background.
 *
 * Call the [observeTokenRefresh] method to start observing the automatic token refresh.
 */
public interface RefreshTokenProvider {
    /**
     * The flow replays the last refreshed token to new collectors; the value may be null.
     */
    public fun observeTokenRefresh(): SharedFlow<String?>
}
