/*
 * Builds the byte payload for a Tip reader command from a total amount and, optionally, three
 * rates, splicing their hex encodings into fixed hex templates.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils

class EnterTipCommand(
    totalAmount: Int,
    private val calculatedRates: IntArray?,
    callback: OnReaderResponse,
) : BaseReaderCommand(type = ReaderCommandType.Tip, callback = callback) {

    private val payload: ByteArray

    init {
        // Rates must be null or exactly three long. A two-element array throws
        // IllegalStateException before any payload is built.
        if (calculatedRates != null && calculatedRates.size != 3) throw IllegalStateException("Only supporting fixed size of 3. Code edition necessary for more flexibility.")

        val bytes = HexUtils.intToBinaryBs(totalAmount, 4, 4, true)
        // With null rates, one fixed suffix follows the amount. Otherwise the template splices in
        // rates 0, 1 and 2 in that order.
        payload = HexUtils.stringToBytes(
            if (calculatedRates == null) {
                "001E00011D001AC004" + HexUtils.bsToString(bytes) + "E112C50400000064C504000000C8C5040000012C"
            } else {
                "002D00011D0029C004" + HexUtils.bsToString(bytes) + "E021EA09C3010AC404" + getCalculatedRateForIndex(
                    0
                ) +
                        "EA09C3010FC404" + getCalculatedRateForIndex(1) + "EA09C30114C404" + getCalculatedRateForIndex(
                    2
                )
            }
        )
    }

    /**
     * Encodes one rate with the same HexUtils conversion used for the amount and returns its hex
     * string.
     */
    private fun getCalculatedRateForIndex(index: Int): String {
        return HexUtils.bsToString(HexUtils.intToBinaryBs(calculatedRates?.get(index) ?: 0, 4, 4, true))
    }

    /**
     * Returns the stored array itself, so if a caller changes it, this command's payload changes
     * too.
     */
    fun getPayload() = payload

    companion object
}
