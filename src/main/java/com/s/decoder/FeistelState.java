/*
 * Two static helpers, an in-place int array reversal and a Blowfish-style mix of one 32-bit word,
 * beside shared static ints and a lock.
 */
package com.s.decoder;

import com.s.n.Blowfish;

public final class FeistelState {
   public static int tableOffset;
   public static int index;
   public static int left;
   public static final Object lock = new Object();
   /**
    * Swaps ends toward the middle, so {1,2,3} becomes {3,2,1}; an odd length leaves the centre in
    * place and an empty array is unchanged.
    */
   public static void prepareKeys(int[] array) {
      for (int i = 0; i < array.length / 2; i++) {
         int i2 = array[i];
         array[i] = array[(array.length - i) - 1];
         array[(array.length - i) - 1] = i2;
      }
   }
   // Blowfish round function over the four S-boxes.
   public static int mixColumn(int a) {
      // Each byte of a, high byte first, indexes one box; the additions wrap modulo 2^32.
      return (((Blowfish.instance.sBoxes[0][a >>> 24] + Blowfish.instance.sBoxes[1][(a >>> 16) & 255]) ^ Blowfish.instance.sBoxes[2][(a >>> 8) & 255]) + Blowfish.instance.sBoxes[3][a & 255]);
   }
}
