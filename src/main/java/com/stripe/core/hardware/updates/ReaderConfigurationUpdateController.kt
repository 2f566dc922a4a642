/*
 * The three flags choose which of config, keys and firmware are read.
 */
package com.stripe.core.hardware.updates

/** Reads a reader's settings to decide whether it needs an update. */
interface ReaderConfigurationUpdateController {
    fun readSettings(readConfig: Boolean, readKeys: Boolean, readFirmware: Boolean)
}
