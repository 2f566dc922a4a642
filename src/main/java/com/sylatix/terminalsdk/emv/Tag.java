/*
 * Wraps raw tag bytes and renders them as uppercase hex, two digits per byte.
 */
package com.sylatix.terminalsdk.emv;

public final class Tag {
    private final byte[] bytes;

    public Tag(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String toHexString() {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The & 0xFF mask stops a byte like 0x9F from widening to FFFFFF9F; the bytes {0x9F,
            // 0x02} give 9F02.
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
