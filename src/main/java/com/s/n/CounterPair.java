package com.s.n;

/**
 * Shared pair of counters; callers should hold lock while touching them.
 */
public final class CounterPair {
   public static int accountCount;
   public static int buildCount;
   public static final Object lock = new Object();
}
