/*
 * Barcode values paired with the ZXing format used to encode them; each subclass fixes its own
 * format.
 */
package com.fenvevo.base.common.util

import com.google.zxing.BarcodeFormat

sealed class Barcode(private val codeValue: String, val format: BarcodeFormat) {

    /**
     * Subclasses override this with their own property.
     */
    open val code: String
        get() = codeValue

    data class QrCode(override val code: String) : Barcode(code, BarcodeFormat.QR_CODE)

    /**
     * European Article Number of 13 digits
     */
    data class EAN13Code(override val code: String) : Barcode(code, BarcodeFormat.EAN_13)
}
