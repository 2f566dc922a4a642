// Stand-in for the card reader hardware side of the Stripe Terminal SDK (reader, discovery, update
// installer and settings reader): no reader is attached, so it only keeps the state the SDK sets.
package com.stripe.core.hardware

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.readerupdate.UpdateInstaller

class DetachedReader : ReaderController, DiscoveryController, ReaderConfigurationUpdateController {

    var enabledFor: ReaderConfiguration? = null
        private set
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
        settingsRequested = readConfig || readKeys || readFirmware
    }
}

class DetachedUpdateInstaller : UpdateInstaller {
    var installing = true
        private set

    override fun cancel() {
        installing = false
    }
}
