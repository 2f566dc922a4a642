/*
 * Checks the byte helpers of ByteUtils and the track data framing of ParcelBuilder.decodeBytes
 * against fixed inputs and outputs.
 */
package com.s.aa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.ad.ParcelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ByteUtilsTest {
    private static byte[] hex(String text) {
        return ByteUtils.hexToBytes(text);
    }

    @Test
    public void packsDecimalAsBcd() {
        // BCD packs two decimal digits per byte, so 1500 in 6 bytes becomes 12 digits, zero-padded
        // on the left.
        assertArrayEquals(hex("000000001500"), ByteUtils.packDecimal(1500L, 6));
        assertArrayEquals(hex("0978"), ByteUtils.packDecimal(978L, 2));
        // Digits beyond the length are dropped from the left
        assertArrayEquals(hex("2345"), ByteUtils.packDecimal(12345L, 2));
    }

    @Test
    public void hexNibblesAndXor() {
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x02}, hex("9f02"));
        // Each nibble becomes one uppercase ASCII hex digit, so 3 bytes give 6 characters.
        assertEquals("9F02A0", new String(ByteUtils.encodeNibbles(hex("9F02A0")), StandardCharsets.US_ASCII));
        // XOR is taken byte by byte: FF^0F is F0 and FF^F0 is 0F.
        assertArrayEquals(hex("F00F"), ByteUtils.xorBytes(hex("FFFF"), hex("0FF0")));
        assertArrayEquals(hex("0102"), ByteUtils.takeBytes(hex("010203"), 2));
        // A count larger than the input returns the whole input, without padding.
        assertArrayEquals(hex("01"), ByteUtils.takeBytes(hex("01"), 4));
    }

    @Test
    public void trackDataIsFramedWithSentinels() {
        // A ';' is added in front, 'D' becomes '=' and a '?' is appended at the end.
        byte[] framed = ParcelBuilder.decodeBytes("4761739001010010D2512F".getBytes(StandardCharsets.US_ASCII));
        assertEquals(";4761739001010010=2512?", new String(framed, StandardCharsets.US_ASCII));
        // An input that already starts with ';' does not get a second one.
        byte[] open = ParcelBuilder.decodeBytes(";123D45".getBytes(StandardCharsets.US_ASCII));
        assertEquals(";123=45?", new String(open, StandardCharsets.US_ASCII));
    }
}
