/*
 * Three static ints, two static flag ints, two static chars and a final lock object, with no
 * methods or logic.
 */
package com.s.n;

public final class UserState {
   public static int userIntA;
   public static int userIntB;
   public static int userIntC;
   public static int userFlagB;
   public static int userFlagA;
   public static char userCharA;
   public static char userCharB;
   public static final Object lock = new Object();
}
