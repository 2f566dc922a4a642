package com.sylatix.terminalsdk.internal;

/**
 * Key schedule of the 64-bit block cipher: one subkey per round plus two output whitening words,
 * and four 256-entry substitution tables, all expanded from the key words.
 */
public final class CipherKey {
    final int[] roundKeys;
    final int[][] keyTable;

    /**
     * The stream passes whether it decrypts and its padding mode; the schedule is the same either way.
     */
    public CipherKey(int[] key, int rounds, boolean decrypt, boolean padding) {
        roundKeys = new int[rounds + 2];
        keyTable = new int[4][256];
        long state = 0x9E3779B97F4A7C15L;
        int position = 0;
        for (int i = 0; i < roundKeys.length; i++, position++) {
            state = next(state, key[position % key.length]);
            roundKeys[i] = (int) (state >>> 32);
        }
        for (int[] table : keyTable) {
            for (int i = 0; i < table.length; i++, position++) {
                state = next(state, key[position % key.length]);
                table[i] = (int) (state >>> 32) ^ (int) state;
            }
        }
    }

    // One splitmix64 step with the key word added in.
    private static long next(long state, int word) {
        long z = state + 0x9E3779B97F4A7C15L + (word & 0xFFFFFFFFL);
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
