/*
 * Holds the card channel status as a StateFlow that starts at CONNECTED. unexpectedDisconnect sets
 * it to DISCONNECTED, and no method here sets it back.
 */
package com.stripe.cots.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The connection status of the COTS service's card channel. */
class CotsStatusManager {
    enum class Status { CONNECTED, DISCONNECTED }

    private val _status = MutableStateFlow(Status.CONNECTED)
    val status: StateFlow<Status> get() = _status

    /** The card channel dropped without being asked to. */
    fun unexpectedDisconnect() {
        _status.value = Status.DISCONNECTED
    }
}
