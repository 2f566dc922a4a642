/*
 * One static int index and a lock object; the class holds no logic.
 */
package com.s.n;

public final class SdkState {
   public static int index;
   public static final Object lock = new Object();
}
