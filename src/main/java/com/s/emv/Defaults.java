/*
 * Holds one shared two-byte value {2, 0}. getValue returns that same array, so a caller that
 * writes into it changes it for every later caller.
 */
package com.s.emv;

public final class Defaults
{
    private final static byte[] value = new byte[] {2, 0}; 
    private static int state;
    private static int counter;

    static {
        counter = 1;
    }

    static {
        state = ((counter + 25) % 128);
    }

    public static byte[] getValue()
    {
       state = (counter + 89) % 128;
       counter = (state + 117) % 128;
       return value;
    }
}
