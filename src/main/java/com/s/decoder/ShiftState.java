package com.s.decoder;

/**
 * Shared index, char and rotation of the shifting string decoder; callers should hold lock.
 */
public final class ShiftState {
   public static int index;
   public static char current;
   public static int rotation;
   public static final Object lock = new Object();
}
