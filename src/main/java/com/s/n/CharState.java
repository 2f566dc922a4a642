/*
 * One static int, one static char and a final lock object.
 */
package com.s.n;

public final class CharState {
   public static int index;
   public static char current;
   public static final Object lock = new Object();
}
