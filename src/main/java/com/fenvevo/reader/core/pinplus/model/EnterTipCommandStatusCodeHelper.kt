/*
 * Maps a numeric status from the reader for the enter-tip command to an EnterTipCommandStatusCode.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log

object EnterTipCommandStatusCodeHelper {

    /**
     * Only the seven listed values map to named codes. For example, 0xFFFE gives TIMEOUT.
     */
    fun getStatusCode(status: Int): EnterTipCommandStatusCode {
        return when (status) {
            0 -> EnterTipCommandStatusCode.OK
            0xFF73 -> EnterTipCommandStatusCode.NO_CONFIG
            0xFF8E -> EnterTipCommandStatusCode.COMMAND_ABORTED
            0xFFAB -> EnterTipCommandStatusCode.BAD_PARAM
            0xFFF6 -> EnterTipCommandStatusCode.NO_SPACE_LCD
            0xFFFA -> EnterTipCommandStatusCode.BAD_COMMAND
            0xFFFE -> EnterTipCommandStatusCode.TIMEOUT
            else -> run {
                // Any other value, negative ones included, logs a warning and returns
                // GENERIC_ERROR instead of throwing.
                val fallbackCode: EnterTipCommandStatusCode =
                    EnterTipCommandStatusCode.GENERIC_ERROR
                Log.w("Unable to retrieve status code. Falling back to $fallbackCode")
                fallbackCode
            }
        }
    }
}
