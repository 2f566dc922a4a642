/*
 * Offers one static entry point, on a class that cannot be instantiated, that transforms a 64-bit
 * block passed as two 32-bit halves into out, using CipherKey's round keys and tables.
 */
package com.sylatix.terminalsdk.internal;

/**
 * The 64-bit block cipher that {@link BlockCipherInputStream} decrypts its data with. The cipher is not
 * in this tree, so every block fails.
 */
public final class BlockCipher {
    private BlockCipher() {
    }

    public static void transform(int left, int right, boolean decrypt, int rounds, int[] roundKeys,
            int[][] keyTable, int[] out) {
        throw new UnsupportedOperationException("the block cipher is not in this tree");
    }
}
