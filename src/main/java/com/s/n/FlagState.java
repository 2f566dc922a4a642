/*
 * Two static ints, key and index, with a final lock object.
 */
package com.s.n;

public final class FlagState {
   public static int key;
   public static int index;
   public static final Object lock = new Object();
}
