package com.s.n;

/**
 * Shared bits and a char reordering helper; the fields are meant to be used under lock.
 */
public final class BitPermutation {
   public static int index;
   public static int offset;
   public static final Object lock = new Object();
   // Puts up to four chars whose mask bit equals bit first, the others after them.
   public static char[] scramble(long by, char[] bx, int bit) {
      char[] temp = new char[bx.length];
      int i = 0;
      int b = 4;
      for (int i2 = 0; i2 < bx.length; i2++) {
         if (((by >>> i2) & 1) == bit && i < 4 || b >= bx.length) {
            temp[i] = bx[i2];
            i++;
         } else {
            temp[b] = bx[i2];
            b++;
         }
      }
      return temp;
   }
}
