/*
 * Exposes one fixed list, the ASCII codes of the sixteen uppercase hexadecimal digits, through a
 * singleton. Loading the class and each getHexDigits call advance the two static counters seed and
 * state, and the parity of each sum picks the branch.
 */
package com.s.aa;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class HexDigits {
    @NotNull
    public static final HexDigits instance = new HexDigits();
    // ASCII codes of the hexadecimal digits 0-9 and A-F.
    @NotNull
    private static final List<Byte> hexDigits = CollectionsKt.listOf(new Byte[]{
            Byte.valueOf((byte) 48),
            Byte.valueOf((byte) 49),
            Byte.valueOf((byte) 50),
            Byte.valueOf((byte) 51),
            Byte.valueOf((byte) 52),
            Byte.valueOf((byte) 53),
            Byte.valueOf((byte) 54),
            Byte.valueOf((byte) 55),
            Byte.valueOf((byte) 56),
            Byte.valueOf((byte) 57),
            Byte.valueOf((byte) 65),
            Byte.valueOf((byte) 66),
            Byte.valueOf((byte) 67),
            Byte.valueOf((byte) 68),
            Byte.valueOf((byte) 69),
            Byte.valueOf((byte) 70)});
    private static int seed = 1;
    private static int state;

    static {
        int current = seed;
        // (a | b) * 2 - (a ^ b) equals a + b, so next is seed + 85. From seed 1 it is 86, which is
        // even, and state becomes 86.
        int next = ((current | 85) << 1) - (current ^ 85);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @NotNull
    public static List<Byte> getHexDigits() {
        int current = state;
        int low = current & 65;
        // low + ((current ^ 65) | low) equals current + 65. With state 86, next is 151, which is
        // odd, so seed becomes 23 and the list is returned.
        int next = low + (current ^ 65 | low);
        seed = next % 128;
        if (next % 2 != 0) {
            return hexDigits;
        }
        throw null;
    }

    private HexDigits() {
    }
}
