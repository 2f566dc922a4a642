package com.s.n;

/**
 * Shared int and char; callers should hold lock while touching them.
 */
public final class CharState {
   public static int termA;
   public static char termCh;
   public static final Object lock = new Object();
}
