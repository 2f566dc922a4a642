/*
 * Wraps one int as a value object: two instances are equal exactly when their ints match, and the
 * hash code is the int's own hash. toString builds its text by running a character decoder, then
 * appends the int and a closing parenthesis.
 */
package com.app.payments;

import android.text.TextUtils;

import com.s.n.FlagState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IdentityValue {
    private static long xorKey = 2970282183154883653L;
    private final int value;

    public IdentityValue(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(value).hashCode();
    }

    // XORs each character with its position times the given key and with the fixed key
    private static void decode(String encoded, int key, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // The key and index live in shared static fields of FlagState, so the lock keeps
        // concurrent decodes from overwriting each other's counters.
        synchronized (FlagState.lock) {
            FlagState.key = key;
            char[] decoded = new char[chars.length];
            FlagState.index = 0;
            while (true) {
                int position = FlagState.index;
                if (position >= chars.length) {
                    break;
                }
                // Multiplication binds tighter than XOR, so position 0 is XORed only with xorKey,
                // whose low 16 bits survive the char cast.
                decoded[position] = (char) (int) (chars[position] ^ FlagState.key * position ^ xorKey);
                FlagState.index++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof IdentityValue)) return false;
        IdentityValue that = (IdentityValue) other;
        return this.value == that.value;
    }

    @NotNull
    @Override
    public final String toString() {
        int key = 45942 - TextUtils.lastIndexOf("", '0', 0);
        Object[] out = new Object[1];
        decode("", key, out);
        return ((String) out[0]).intern() + value + ')';
    }
}
