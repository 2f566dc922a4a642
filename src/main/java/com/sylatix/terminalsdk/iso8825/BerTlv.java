/*
 * Pairs a Tag with its value bytes and exposes both as raw bytes; the value is also available as
 * hex through Tag's formatter.
 */
package com.sylatix.terminalsdk.iso8825;

import com.sylatix.terminalsdk.emv.Tag;

public final class BerTlv {
    private final Tag tag;
    private final byte[] value;

    public BerTlv(Tag tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public Tag getTag() {
        return tag;
    }

    public byte[] getTagBytes() {
        return tag.getBytes();
    }

    public byte[] getValueBytes() {
        return value;
    }

    public String getHexValue() {
        // A value of {0x01, 0xA0} yields 01A0.
        return new Tag(value).toHexString();
    }
}
