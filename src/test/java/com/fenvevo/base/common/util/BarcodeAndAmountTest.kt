/*
 * Checks the barcode bitmap builder and the BigDecimal amount helpers. The default locale is
 * pinned to US before each test, so the comma in 1,234.56 reads as grouping, and the previous
 * locale is restored afterwards.
 */
package com.fenvevo.base.common.util

import android.graphics.Color
import java.math.BigDecimal
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeAndAmountTest {
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun qrAndEanBitmaps() {
        val qr = generateBarCode(Barcode.QrCode("https://127.0.0.1/receipt/42"), 300, 300)!!
        assertEquals(300, qr.width)
        assertEquals(300, qr.height)
        // Reads all 300 by 300 pixels; a rendered code must hold both black and white.
        val pixels = IntArray(300 * 300).also { qr.getPixels(it, 0, 300, 0, 0, 300, 300) }
        assertTrue(pixels.contains(Color.BLACK) && pixels.contains(Color.WHITE))

        val ean = generateBarCode(Barcode.EAN13Code("4006381333931"), 190, 60)!!
        assertEquals(190, ean.width)
        // a wrong check digit is rejected by the encoder, not turned into a bitmap
        assertThrows(IllegalArgumentException::class.java) {
            generateBarCode(Barcode.EAN13Code("4006381333932"))
        }
    }

    @Test
    fun amountFormatAndParse() {
        // The digits follow the currency: two for EUR, none for JPY and three for KWD. An unknown
        // code such as EURO yields null.
        assertEquals("1.50", BigDecimal("1.5").formatAmountDecimal("EUR"))
        assertEquals("1234", BigDecimal("1234.4").formatAmountDecimal("JPY"))
        assertEquals("2.346", BigDecimal("2.3455").formatAmountDecimal("KWD"))
        // The expected values fit half-even rounding. 1.005 stays 1.00 because 0 is even, while
        // 2.3455 goes up to 2.346 because 5 is odd.
        assertEquals("1.00", BigDecimal("1.005").formatAmountDecimal(2))
        assertNull(BigDecimal.ONE.formatAmountDecimal("EURO"))

        assertEquals(BigDecimal("1234.56"), "1,234.56".parseBigDecimal())
        assertNull("abc".parseBigDecimal())
    }
}
