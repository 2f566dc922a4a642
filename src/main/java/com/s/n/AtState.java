package com.s.n;

/**
 * Shared ints and chars; callers should hold lock while touching them.
 */
public final class AtState {
   public static int intA;
   public static char charA;
   public static int intB;
   public static char charB;
   public static final Object lock = new Object();
}
