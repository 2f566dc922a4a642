/*
 * Allocates the round-key array and the four lookup tables that BlockCipher.transform takes. The
 * fields are package-private so that class can read them.
 */
package com.sylatix.terminalsdk.internal;

/**
 * Key of the stream's 64-bit block cipher: one subkey per round plus two output whitening words, and
 * four 256-entry tables. The key schedule is not in this tree, so they stay unfilled.
 */
public final class CipherKey {
    final int[] roundKeys;
    final int[][] keyTable;

    public CipherKey(int[] key, int rounds, boolean decrypt, boolean padding) {
        // Sized rounds + 2, so 16 rounds give 18 entries.
        roundKeys = new int[rounds + 2];
        keyTable = new int[4][256];
    }
}
