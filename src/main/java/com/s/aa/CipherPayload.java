/*
 * Holds a byte payload and an encrypted flag, and renders them as text: a prefix rebuilt by
 * decodeWords is joined with the String that a static method returns for the payload, where that
 * method is found by reflection under names also rebuilt by decodeWords. Each accessor advances
 * the static counters state and stateB, which all instances share, and the parity of the sum it
 * computes picks its branch, so outcomes depend on the order of calls across the class.
 */
package com.s.aa;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.s.decoder.FeistelState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CipherPayload {
    private static int state = 1;
    private static int stateB;
    private static int[] table = new int[0];

    @Nullable
    private final byte[] payload;
    private final boolean encrypted;

    private CipherPayload(byte[] payload, boolean encrypted) {
        this.payload = payload;
        this.encrypted = encrypted;
    }

    @Nullable
    public final byte[] getPayload() {
        // From state 1, next is 100 and base is 50, both even, so the stored array is returned.
        int base = state;
        int next = base + 99;
        stateB = next % 128;
        if (next % 2 == 0) {
            byte[] result = payload;
            base += 49;
            stateB = base % 128;
            if (base % 2 != 0) {
                int i = 11 / 0;
                return result;
            }
            return result;
        }
        throw null;
    }

    public final boolean isEncrypted() {
        // From state 1, next and base are both 34, which is even, so the flag is returned.
        int base = state;
        int next = base + 33;
        stateB = next % 128;
        boolean value;
        if (next % 2 == 0) {
            value = encrypted;
        } else {
            value = encrypted;
            int i = 13 / 0;
        }

        base += 33;
        stateB = base % 128;
        if (base % 2 != 0) {
            int i = 58 / 0;
            return value;
        } else return value;
    }

    @Override
    @NotNull
    public String toString() {
        try {
            StringBuilder builder = new StringBuilder();
            int[] prefixWords = new int[0];
            int prefixLength = 12 - (0 ^ KeyEvent.getDeadChar(0, 0));
            Object[] prefix = new Object[1];

            decodeWords(prefixWords, prefixLength, prefix);
            StringBuilder withPrefix = builder.append(((String) prefix[0]).intern());
            byte[] bytes = payload;
            // From state 1, stateB becomes 64; the later check is 64 + 79 = 143, which is odd, so
            // state ends at 15 and the text is returned.
            int next = state + 63;
            stateB = next % 128;
            String encoded;
            try {
                Object[] arguments = {bytes};
                Object[] className = new Object[1];
                decodeWords(new int[0], (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] methodName = new Object[1];
                decodeWords(new int[0], (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19, methodName);
                // Wrapping the array in an Object[] makes invoke pass it as the single byte[]
                // argument of the static target.
                encoded = (String) type.getMethod(((String) methodName[0]).intern(), byte[].class).invoke(null, arguments);
            } catch (Throwable throwable) {
                // Unwraps InvocationTargetException so that the target's own exception propagates.
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            String text = withPrefix.append(encoded).toString();
            int check = stateB + 79;
            state = check % 128;
            if (check % 2 != 0) {
                return text;
            }
            int i = 65 / 0;
            return text;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public CipherPayload(byte[] payload, boolean encrypted, byte marker) {
        this(payload, encrypted);
    }

    // Restores an obfuscated string from packed words through a 16-round Feistel network.
    private static void decodeWords(int[] compressed, int length, Object[] output) {
        String result;
        // FeistelState holds the index and both halves in static fields, so the whole decode runs
        // under its lock.
        synchronized (FeistelState.lock) {
            char[] block = new char[4];
            char[] decoded = new char[compressed.length << 1];
            int[] keys = table.clone();
            FeistelState.index = 0;
            while (FeistelState.index < compressed.length) {
                // Each pair of ints is one block: the first int is the left half and the second is
                // the right half, which is held in tableOffset.
                block[0] = (char) (compressed[FeistelState.index] >> 16);

                block[1] = (char) compressed[FeistelState.index];
                block[2] = (char) (compressed[FeistelState.index + 1] >> 16);

                block[3] = (char) compressed[FeistelState.index + 1];
                FeistelState.left = block[0] << 16 | block[1];

                FeistelState.tableOffset = block[2] << 16 | block[3];

                FeistelState.prepareKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // In each round, left is XORed with the round key and passed through
                    // mixColumn, the result is XORed into the right half, and then the halves
                    // swap.
                    FeistelState.tableOffset = FeistelState.mixColumn(FeistelState.left ^= keys[round]) ^ FeistelState.tableOffset;
                    int temp = FeistelState.left;
                    FeistelState.left = FeistelState.tableOffset;
                    FeistelState.tableOffset = temp;
                }
                // The last swap is undone and keys 16 and 17 are XORed in, so keys needs at least
                // 18 words.
                int temp = FeistelState.left;
                FeistelState.left = FeistelState.tableOffset;
                FeistelState.tableOffset = temp;
                FeistelState.tableOffset ^= keys[16];
                FeistelState.left ^= keys[17];

                block[0] = (char) (FeistelState.left >>> 16);

                block[1] = (char) FeistelState.left;
                block[2] = (char) (FeistelState.tableOffset >>> 16);

                block[3] = (char) FeistelState.tableOffset;
                FeistelState.prepareKeys((int[]) keys);
                // The block at index i fills decoded[2i] to decoded[2i+3]. Because index steps by
                // 2, index 0 writes 0-3 and index 2 writes 4-7, so compressed needs an even
                // length.
                decoded[FeistelState.index << 1] = block[0];

                decoded[(FeistelState.index << 1) + 1] = block[1];

                decoded[(FeistelState.index << 1) + 2] = block[2];

                decoded[(FeistelState.index << 1) + 3] = block[3];

                ++FeistelState.index;
                ++FeistelState.index;
            }
            // length picks how many decoded chars form the string and must not exceed the decoded
            // size.
            Object text = new String(decoded, 0, length);
            result = (String) text;
        }

        output[0] = result;
    }

    /**
     * The erased generic cast rethrows any Throwable unchanged; the RuntimeException return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
