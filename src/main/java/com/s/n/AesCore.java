/*
 * Builds AES lookup tables once at class load and turns a 16-byte key into round keys for
 * decryption. The static block fills the S-box, its inverse, four decryption tables and the round
 * constants, all of which expandKey reads, so they are complete before any call can run. expandKey
 * runs the forward key schedule and then reorders and transforms it for the equivalent inverse
 * cipher. unpackWord stands apart and splits an int into 2-bit fields.
 */
package com.s.n;

public final class AesCore {
   /**
    * Round constants kept in the top byte: 1, 2, 4, ... doubled in GF(2^8).
    */
   private static int[] rcon = new int[10];
   private static byte[] sBox = new byte[256];
   static final byte[] invSBox = new byte[256];
   static final int[] T0 = new int[256];
   static final int[] T1 = new int[256];
   static final int[] T2 = new int[256];
   static final int[] T3 = new int[256];
   /**
    * Example: word 0x1B gives row 0 = {3,2,1,0}, because 00011011 read two bits at a time from the
    * low end is 11, 10, 01, 00; rows 1 to 3 are all zero.
    */
   public static byte[][] unpackWord(int word) {
      byte[][] unpacked = new byte[4][];
      for (int i = 0; i < 4; i++) {
         // Shifting by 8*i brings byte i, least significant first, to the bottom; the &3 masks
         // drop the higher bits that come along.
         int bits = word >>> (i << 3);
         unpacked[i] = new byte[]{(byte) (bits & 3), (byte) ((bits >> 2) & 3), (byte) ((bits >> 4) & 3), (byte) ((bits >> 6) & 3)};
      }
      return unpacked;
   }
   // Builds the S-box, the inverse S-box, the decryption tables and the round constants.
   static {
      // x and y walk the nonzero field elements together, x multiplied by 3 each step and y by its
      // inverse, so y stays the multiplicative inverse of x.
      byte x = 1;
      byte y = 1;
      while (true) {
         byte b = x;
         x = (byte) (x ^ (x << 1));
         x = (byte) (x ^ ((b & 128) != 0 ? 27 : 0));
         y = (byte) (y ^ (y << 1));
         y = (byte) (y ^ (y << 2));
         y = (byte) (y ^ (y << 4));
         y = (byte) (y ^ ((y & 128) != 0 ? 9 : 0));
         int d = y & 255;
         // Affine step on the inverse: y XOR its 8-bit left rotations by 1 to 4 XOR 99; d holds
         // the unsigned byte so the right shifts pull in no sign bits.
         sBox[x & 255] = (byte) (y ^ 99 ^ (d << 1 | d >> 7) ^ (d << 2 | d >> 6) ^ (d << 3 | d >> 5) ^ (d >> 4 | d << 4));
         // x returns to 1 after 255 steps, once every nonzero index is filled; 0 has no inverse
         // and is set by hand.
         if ((x & 255) == 1) {
            sBox[0] = 99;
            for (int i = 0; i < 256; i++) {
               byte s = sBox[i];
               invSBox[s & 255] = (byte) i;
               // b2, b4 and b8 are i times 2, 4 and 8 in the field; XOR with 283 on overflow
               // clears bit 8, keeping each in 0..255. Example: i=128 gives b2 = 256^283 = 27.
               int b2 = (i << 1) ^ ((i & 128) != 0 ? 283 : 0);
               int b4 = (b2 << 1) ^ ((b2 & 128) != 0 ? 283 : 0);
               int b8 = (b4 << 1) ^ ((b4 & 128) != 0 ? 283 : 0);
               // Bytes are i times 14, 9, 13 and 11, high to low; stored at sBox[i], T0[j] applies
               // the inverse S-box to j and then the inverse column mix.
               T0[s & 255] = ((b2 ^ b4 ^ b8) << 24) | ((b8 ^ i) << 16) | ((b8 ^ i ^ b4) << 8) | (b8 ^ i ^ b2);
               
               // T1 to T3 are T0 rotated right by 8, 16 and 24 bits, one table per byte position
               // of a column.
               T1[s & 255] = (T0[s & 255] >>> 8) | (T0[s & 255] << 24);
               T2[s & 255] = (T0[s & 255] >>> 16) | (T0[s & 255] << 16);
               T3[s & 255] = (T0[s & 255] >>> 24) | (T0[s & 255] << 8);
            }
            // rcon[0] is 1<<24; each later t doubles and is reduced above 255, giving 2, 4, ...,
            // 128, 27, 54 in the top byte.
            rcon[0] = 16777216;
            int t = 1;
            for (int i2 = 1; i2 < 10; i2++) {
               t <<= 1;
               if (t >= 256) {
                  t ^= 283;
               }
               rcon[i2] = t << 24;
            }
            break;
         }
      }
   }
   // Expands a 16-byte key and returns the decryption round keys, last round first.
   static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
      if (key.length != 16) {
         throw new IllegalArgumentException();
      }
      int j = 0;
      int nKeyWords = (rounds + 1) * 4;
      int[] expandedKey = new int[nKeyWords];
      for (int i = 0; i < 4; i++) {
         // Key bytes pack big-endian; the lower three are masked so sign extension of a negative
         // byte cannot spill into higher bits.
         expandedKey[i] = (key[j] << 24) | ((key[j + 1] & 255) << 16) | ((key[j + 2] & 255) << 8) | (key[j + 3] & 255);
         j += 4;
      }
      int r = 0;
      int tem = 0;
      for (int i3 = 4; i3 < nKeyWords; i3++) {
         int tem2 = expandedKey[i3 - 1];
         // tem counts down from 4, so every fourth word (i3 = 4, 8, ...) gets the rotation,
         // substitution and next round constant.
         if (tem == 0) {
            // Bytes 2, 1 and 0 move up one place and byte 3 wraps to the bottom, an 8-bit left
            // rotation with each byte passed through the S-box.
            int rotated = (sBox[(tem2 >>> 16) & 255] << 24) | ((sBox[(tem2 >>> 8) & 255] & 255) << 16) | ((sBox[tem2 & 255] & 255) << 8);
            tem2 = ((sBox[tem2 >>> 24] & 255) | rotated) ^ rcon[r];
            tem = 4;
            r++;
         }
         expandedKey[i3] = tem2 ^ expandedKey[i3 - 4];
         tem--;
      }
      if (key.length != 16) {
         throw new IllegalArgumentException();
      }
      int numRounds = rounds;
      int[] inverseExpandedKey = new int[nKeyWords];
      // src starts at the last round key, which is copied unchanged into the first output block.
      int src = numRounds * 4;
      inverseExpandedKey[0] = expandedKey[src];
      inverseExpandedKey[1] = expandedKey[src + 1];
      inverseExpandedKey[2] = expandedKey[src + 2];
      inverseExpandedKey[3] = expandedKey[src + 3];
      src -= 4;
      int dst = 4;
      for (int ker = 1; ker < numRounds; ker++) {
         int w0 = expandedKey[src];
         int w1 = expandedKey[src + 1];
         int w2 = expandedKey[src + 2];
         int w3 = expandedKey[src + 3];
         // Since T0 at sBox[b] is the inverse column mix of b, XORing the four lookups gives the
         // inverse column mix of w0, as the equivalent inverse cipher needs for middle rounds.
         inverseExpandedKey[dst] = T0[sBox[w0 >>> 24] & 255] ^ T1[sBox[(w0 >>> 16) & 255] & 255] ^ T2[sBox[(w0 >>> 8) & 255] & 255] ^ T3[sBox[w0 & 255] & 255];
         inverseExpandedKey[dst + 1] = T0[sBox[w1 >>> 24] & 255] ^ T1[sBox[(w1 >>> 16) & 255] & 255] ^ T2[sBox[(w1 >>> 8) & 255] & 255] ^ T3[sBox[w1 & 255] & 255];
         inverseExpandedKey[dst + 2] = T0[sBox[w2 >>> 24] & 255] ^ T1[sBox[(w2 >>> 16) & 255] & 255] ^ T2[sBox[(w2 >>> 8) & 255] & 255] ^ T3[sBox[w2 & 255] & 255];
         inverseExpandedKey[dst + 3] = T0[sBox[w3 >>> 24] & 255] ^ T1[sBox[(w3 >>> 16) & 255] & 255] ^ T2[sBox[(w3 >>> 8) & 255] & 255] ^ T3[sBox[w3 & 255] & 255];
         dst += 4;
         src -= 4;
      }
      // After the loop src is 0, so the original key words become the last block, unmixed.
      inverseExpandedKey[dst] = expandedKey[src];
      inverseExpandedKey[dst + 1] = expandedKey[src + 1];
      inverseExpandedKey[dst + 2] = expandedKey[src + 2];
      inverseExpandedKey[dst + 3] = expandedKey[src + 3];
      return inverseExpandedKey;
   }
}
