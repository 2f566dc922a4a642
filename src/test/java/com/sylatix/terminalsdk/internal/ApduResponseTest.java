/*
 * Checks how ApduResponse splits raw response bytes into data and a two-byte status word. It also
 * checks which status words isSuccess accepts, including inputs too short to hold any data or even
 * a status word.
 */
package com.sylatix.terminalsdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApduResponseTest {
    @Test
    public void splitsDataFromTheStatusWord() {
        // Five bytes split into three data bytes (6F 01 42) and the two trailing status bytes 90
        // 00.
        ApduResponse response = new ApduResponse(new byte[]{0x6F, 0x01, 0x42, (byte) 0x90, 0x00});
        assertTrue(response.isSuccess());
        assertArrayEquals(new byte[]{0x6F, 0x01, 0x42}, response.getData());
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, response.getStatusBytes());

        // Exactly two bytes are all status, leaving a zero-length data array.
        ApduResponse statusOnly = new ApduResponse(new byte[]{0x6A, (byte) 0x82});
        assertFalse(statusOnly.isSuccess());
        assertArrayEquals(new byte[0], statusOnly.getData());

        // 90 01 is not success; a response shorter than a status word keeps the empty defaults
        assertFalse(new ApduResponse(new byte[]{(byte) 0x90, 0x01}).isSuccess());
        ApduResponse tooShort = new ApduResponse(new byte[]{(byte) 0x90});
        assertFalse(tooShort.isSuccess());
        assertArrayEquals(new byte[2], tooShort.getStatusBytes());
    }
}
