/*
 * Holds one shared one-byte array that value() hands out, without copying, as a default for both
 * payment handlers.
 */
package com.s.ae;

import org.jetbrains.annotations.NotNull;

public final class TagDefaults {
    @NotNull
    public static final TagDefaults INSTANCE = new TagDefaults();
    @NotNull
    private static final byte[] VALUE = {(byte) 7};

    @NotNull
    public static byte[] value() {
        return VALUE;
    }

    private TagDefaults() {
    }
}
