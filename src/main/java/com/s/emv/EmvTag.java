package com.s.emv;

/**
 * Tags of a directory entry that application selection reads.
 */
public enum EmvTag {
    PRIORITY(new byte[]{(byte) 0x87}),
    APPLICATION_ID(new byte[]{0x4F});

    private final byte[] tagBytes;

    EmvTag(byte[] tagBytes) {
        this.tagBytes = tagBytes;
    }

    public byte[] getTagBytes() {
        return tagBytes;
    }
}
