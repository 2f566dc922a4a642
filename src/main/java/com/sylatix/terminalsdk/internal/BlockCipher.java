package com.sylatix.terminalsdk.internal;

/**
 * A Feistel network over two 32-bit halves with a variable number of rounds, keyed by a
 * {@link CipherKey}. Decryption runs the round keys in reverse order.
 */
public final class BlockCipher {
    private BlockCipher() {
    }

    public static void transform(int left, int right, boolean decrypt, int rounds, int[] roundKeys,
            int[][] keyTable, int[] out) {
        for (int round = 0; round < rounds; round++) {
            left ^= roundKeys[decrypt ? rounds + 1 - round : round];
            right ^= round(left, keyTable);
            int swap = left;
            left = right;
            right = swap;
        }
        int swap = left;
        left = right;
        right = swap;
        right ^= roundKeys[decrypt ? 1 : rounds];
        left ^= roundKeys[decrypt ? 0 : rounds + 1];
        out[0] = left;
        out[1] = right;
    }

    private static int round(int x, int[][] table) {
        return ((table[0][x >>> 24] + table[1][(x >>> 16) & 255]) ^ table[2][(x >>> 8) & 255]) + table[3][x & 255];
    }
}
