/*
 * A single static int position and a final lock object, nothing else.
 */
package com.s.n;

public final class CounterState {
   public static int position;
   public static final Object lock = new Object();
}
