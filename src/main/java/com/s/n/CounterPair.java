/*
 * Two static int fields, length and index, plus a lock object.
 */
package com.s.n;

public final class CounterPair {
   public static int length;
   public static int index;
   public static final Object lock = new Object();
}
