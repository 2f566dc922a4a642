// Stand-in for the Visa VAC thin-client SDK (no artifact is served): its hex and TLV helpers.
package com.visa.vac.tc.emvconverter;

import java.io.ByteArrayOutputStream;

public final class Utils {
    private Utils() {
    }

    /** The tag as four upper-case hex digits, e.g. (short) 0x9F02 gives "9F02". */
    public static String shortToString(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** Drops leading "00" byte pairs, keeping at least one byte: "009C" gives "9C". */
    public static String trimLeadingZero(String hex) {
        String result = hex;
        while (result.length() > 2 && result.startsWith("00")) {
            result = result.substring(2);
        }
        return result;
    }

    public static String getHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Encodes tag, BER length and value. */
    public static byte[] toTlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] tagBytes = hexToBytes(trimLeadingZero(tag));
        out.write(tagBytes, 0, tagBytes.length);
        int length = value.length;
        if (length > 255) {
            out.write(0x82);
            out.write(length >> 8);
        } else if (length > 127) {
            out.write(0x81);
        }
        out.write(length & 0xFF);
        out.write(value, 0, length);
        return out.toByteArray();
    }

    public static void arrayCopy(byte[] src, short srcOffset, byte[] dest, short destOffset, short length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
    }
}
