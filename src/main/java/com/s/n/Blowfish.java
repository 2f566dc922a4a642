package com.s.n;

/**
 * The shared Blowfish state whose S-boxes the string decoders read. Its key material is not in this
 * tree, so the boxes stay zero.
 */
public final class Blowfish {
   public static final Blowfish instance = new Blowfish();
   public final int[][] sBoxes = new int[4][256];
}
