/*
 * Static shared fields, two ints and two chars, plus a lock object.
 */
package com.s.n;

public final class AtState {
   public static int index;
   public static char current;
   public static int count;
   public static char previous;
   public static final Object lock = new Object();
}
