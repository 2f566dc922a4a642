package com.fenvevo.base.common.util

import android.graphics.Bitmap

import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.fenvevo.android.logging.Log

/**
 * Generates a Bitmap of a [Barcode] with the given width and height.
 */
fun generateBarCode(barcode: Barcode, width: Int = 512, height: Int = 512): Bitmap? {
    val writer = MultiFormatWriter()
    // Only WriterException is caught; other failures, such as invalid EAN-13 content, propagate.
    return try {
        // encoding the barcode into a bit matrix
        val bitMatrix = writer.encode(barcode.code, barcode.format, width, height)
        // converting the bit matrix into a bitmap
        BarcodeEncoder().createBitmap(bitMatrix)
    } catch (e: WriterException) {
        Log.e("Unable to create QR code")
        null
    }
}
