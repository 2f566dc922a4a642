/*
 * Three static int fields and a lock object, with no methods.
 */
package com.s.n;

public final class CounterTriple {
   public static int builtA;
   public static int builtB;
   public static int builtC;
   public static final Object lock = new Object();
}
