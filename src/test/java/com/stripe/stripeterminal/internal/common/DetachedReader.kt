/*
 * Implements the reader, discovery and configuration-update controller interfaces with no device
 * behind them. Each call only updates a flag or the enabled configuration, and tests read these
 * through public getters whose setters stay private. DetachedUpdateInstaller does the same for
 * UpdateInstaller with a single flag.
 */
package com.stripe.stripeterminal.internal.common

import com.stripe.core.hardware.DiscoveryController
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.readerupdate.UpdateInstaller

/** The card reader hardware for the handlers under test: no reader is attached; it keeps the state they set. */
class DetachedReader : ReaderController, DiscoveryController, ReaderConfigurationUpdateController {

    /**
     * Holds the last configuration passed to enable. Both disable and cancel clear it.
     */
    var enabledFor: ReaderConfiguration? = null
        private set
    /**
     * discovering and tipping start true and only ever become false, so a test can see whether
     * stopDiscover or stopTippingSelection was called.
     */
    var discovering = true
        private set
    var tipping = true
        private set
    var settingsRequested = false
        private set

    override fun enable(readerConfiguration: ReaderConfiguration) {
        enabledFor = readerConfiguration
    }

    override fun disable() {
        enabledFor = null
    }

    override fun cancel() {
        enabledFor = null
    }

    override fun stopTippingSelection() {
        tipping = false
    }

    override fun stopDiscover() {
        discovering = false
    }

    override fun readSettings(readConfig: Boolean, readKeys: Boolean, readFirmware: Boolean) {
        // Records whether any part was requested, so a call with all three false resets it to
        // false.
        settingsRequested = readConfig || readKeys || readFirmware
    }
}

class DetachedUpdateInstaller : UpdateInstaller {
    /**
     * Starts true, and cancel is the only way to clear it.
     */
    var installing = true
        private set

    override fun cancel() {
        installing = false
    }
}
