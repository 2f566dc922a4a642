/*
 * Declares one yes-or-no check that implementations answer for the current device.
 */
package com.stripe.offlinemode.helpers

/** Whether this device's Android version can run offline mode. */
internal interface OfflineApiLevelChecker {
    fun doesApiLevelSupportOffline(): Boolean
}
