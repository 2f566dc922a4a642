/*
 * Runs one instruction at a time over five parallel 12-slot arrays that share a single top index,
 * so pushing onto the int stack also advances the object stack and the reverse. Callers pass
 * values in through objectValue and operandA, then read results from intRegister and
 * objectRegister after each run call. Constructor arguments sit in slots 8 to 11, and instructions
 * 1, 42 and 44 read slot 8, so the stack has to stay below depth 8 to keep them intact. A separate
 * read cursor, set by instruction 2, lets instructions 3 and 17 walk forward through slots that
 * were just dropped.
 */
package com.stripe.cots.aidlservice;

/**
 * Small stack machine. {@link #run(int)} executes one instruction on the int and object
 * stacks and returns 0, or returns the step itself when it is not a known instruction.
 */
public class StackMachine {
    /**
     * All five arrays are indexed by the same stackTop, and each instruction touches only the
     * array for the type it works on.
     */
    private final int[] intStack;
    private final Object[] objectStack;
    /**
     * Input pushed by instructions 4 and 33; set it before calling run with either step.
     */
    public Object objectValue;
    /**
     * Output written by instructions 3 and 12.
     */
    public Object objectRegister;
    /**
     * Output written by instructions 6, 17, 19, 22, 26 and 60.
     */
    public int intRegister;
    /**
     * Count of slots dropped by instruction 2, and the value pushed by instruction 13.
     */
    public int operandA;
    public long longRegister;
    public long longValue;
    public float floatRegister;
    public float floatValue;
    public double doubleRegister;
    public double doubleValue;
    /**
     * Next free slot; starts at 0 and grows upward, and going past 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int stackTop;
    /**
     * Stays at -1 until instruction 2 runs, so instructions 3 or 17 before that throw
     * ArrayIndexOutOfBoundsException.
     */
    private int readIndex;
    private final long[] longStack;
    private final float[] floatStack;
    private final double[] doubleStack;

    /**
     * Starts with empty stacks; slot 8 stays null, so instructions 1, 42 and 44 push or store
     * null.
     */
    public StackMachine() {
        intStack = new int[12];
        longStack = new long[12];
        floatStack = new float[12];
        doubleStack = new double[12];
        objectStack = new Object[12];
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Places the argument in object slot 8, where instructions 1, 42 and 44 read it.
     */
    public StackMachine(Object firstObject) {
        intStack = new int[12];
        longStack = new long[12];
        floatStack = new float[12];
        doubleStack = new double[12];
        objectStack = new Object[12];
        objectStack[8] = firstObject;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Stores the two arguments in object slots 8 and 9.
     */
    public StackMachine(Object firstObject, Object secondObject) {
        intStack = new int[12];
        longStack = new long[12];
        floatStack = new float[12];
        doubleStack = new double[12];
        objectStack = new Object[12];
        objectStack[8] = firstObject;
        objectStack[9] = secondObject;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Stores the objects in slots 8 and 9 and the ints in slots 10 and 11; a stack grown past
     * depth 8 overwrites them.
     */
    public StackMachine(Object firstObject, Object secondObject, int firstInt, int secondInt) {
        intStack = new int[12];
        longStack = new long[12];
        floatStack = new float[12];
        doubleStack = new double[12];
        objectStack = new Object[12];
        objectStack[8] = firstObject;
        objectStack[9] = secondObject;
        intStack[10] = firstInt;
        intStack[11] = secondInt;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Returns 0 for every step from 1 to 74, with 11 breaking out to the final return, and returns
     * any other step unchanged, so run(75) gives 75; run(0) also gives 0, the same as a handled
     * step.
     */
    public int run(int step) {
        switch (step) {
            case 1: {
                objectStack[stackTop++] = objectStack[8];
                return 0;
            }
            case 2: {
                // Drops operandA slots and aims the read cursor at the first dropped slot: with
                // stackTop 5 and operandA 2, the top becomes 3 and reads start at slot 3.
                stackTop -= operandA;
                readIndex = stackTop;
                return 0;
            }

            case 3: {
                // Moves the object at the cursor into objectRegister, clears that slot and
                // advances the cursor.
                objectRegister = objectStack[readIndex];
                objectStack[readIndex++] = null;
                return 0;
            }

            case 4: {
                objectStack[stackTop++] = objectValue;
                return 0;
            }

            case 5: {
                // Java evaluates the left index before the right-hand stackTop++, so the copy
                // lands in the old free slot and the top object appears twice.
                objectStack[stackTop] = objectStack[stackTop++ - 1];
                return 0;
            }

            case 6: {
                // Pops an object and sets intRegister to 1 when it was null, 0 otherwise.
                intRegister = objectStack[--stackTop] != null ? 0 : 1;
                objectStack[stackTop] = null;
                return 0;
            }

            case 7: {
                objectStack[stackTop - 1] = null;
                objectStack[stackTop - 1] = null;
                return 0;
            }

            case 8: {
                // Pushes two 2s, raising depth by two.
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                return 0;
            }

            case 9: {
                // Pops the divisor and replaces the new top with the remainder: [7, 3] becomes
                // [1]. A zero divisor throws ArithmeticException, and the sign follows the
                // dividend, so [-7, 3] gives [-1].
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;
            }

            case 10: {
                objectStack[--stackTop] = null;
                return 0;
            }

            case 11: {
                // Handled as a no-op by falling out of the switch to the final return 0.
                break;
            }

            case 12: {
                // Copies the top object into objectRegister and clears its slot without lowering
                // stackTop.
                objectRegister = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                return 0;
            }

            case 13: {
                intStack[stackTop++] = operandA;
                return 0;
            }

            case 14: {
                intStack[stackTop++] = 7;
                return 0;
            }

            case 15: {
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                return 0;
            }

            case 16: {
                // Duplicates the top int, then reduces the copy modulo 128 and leaves the original
                // beneath it: [300] becomes [300, 44].
                intStack[stackTop] = intStack[stackTop++ - 1];
                intStack[stackTop++] = 128;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;
            }

            case 17: {
                // Reads the int at the cursor into intRegister and advances, so it relies on
                // instruction 2 having set the cursor.
                intRegister = intStack[readIndex++];
                return 0;
            }

            case 18: {
                // Replaces the top int with itself modulo 2: [9] becomes [1] and [-9] becomes
                // [-1].
                intStack[stackTop++] = 2;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;
            }

            case 19: {
                // Pops an int; intRegister is 0 for zero and 1 for anything else, and instruction
                // 22 gives the opposite.
                intRegister = intStack[--stackTop] == 0 ? 0 : 1;
                return 0;
            }

            case 20: {
                // Adds 99 to the top int and duplicates the sum, so [5] becomes [104, 104]; int
                // addition wraps on overflow.
                intStack[stackTop++] = 99;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                intStack[stackTop] = intStack[stackTop++ - 1];
                return 0;
            }

            case 21: {
                // Top int modulo 128: [200] becomes [72].
                intStack[stackTop++] = 128;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;
            }

            case 22: {
                intRegister = intStack[--stackTop] != 0 ? 0 : 1;
                return 0;
            }

            case 23: {
                intStack[stackTop++] = 113;
                return 0;
            }

            case 24: {
                // Adds the top two ints, duplicates the sum and pushes 128 for a later remainder:
                // [3, 4] becomes [7, 7, 128].
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                intStack[stackTop] = intStack[stackTop++ - 1];
                intStack[stackTop++] = 128;
                return 0;
            }

            case 25: {
                objectStack[stackTop++] = null;
                return 0;
            }

            case 26: {
                // Pops the top int into intRegister; instruction 60 copies it without popping.
                intRegister = intStack[--stackTop];
                return 0;
            }

            case 27: {
                intStack[stackTop++] = 1;
                return 0;
            }

            case 28: {
                intStack[stackTop++] = 0;
                return 0;
            }

            case 29: {
                intStack[stackTop++] = 17;
                return 0;
            }

            case 30: {
                intStack[stackTop++] = 72;
                return 0;
            }

            case 31: {
                intStack[stackTop++] = 28;
                return 0;
            }

            case 32: {
                intStack[stackTop++] = 97;
                return 0;
            }

            case 33: {
                // Clears every object slot from the top down to 0, then leaves objectValue as the
                // only entry at depth 1; int entries are not cleared.
                stackTop -= 1;
                while (stackTop >= 0) {
                    objectStack[stackTop] = null;
                    stackTop -= 1;
                }

                stackTop = 0;
                objectStack[stackTop++] = objectValue;
                return 0;
            }

            case 34: {
                // Pushes 2 and 2 and takes their remainder, which nets one 0 pushed.
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;
            }

            case 35: {
                intStack[stackTop++] = 85;
                return 0;
            }

            case 36: {
                // Adds the top two ints and duplicates the result: [3, 4] becomes [7, 7].
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                intStack[stackTop] = intStack[stackTop++ - 1];
                return 0;
            }

            case 37: {
                intStack[stackTop++] = 128;
                return 0;
            }

            case 38: {
                intStack[stackTop++] = 2;
                return 0;
            }

            case 39: {
                intStack[stackTop++] = 91;
                return 0;
            }

            case 40: {
                intStack[stackTop++] = 0;
                return 0;
            }

            case 41: {
                stackTop -= 1;
                // Division truncates toward zero, so [-7, 2] gives [-3]; a zero divisor throws
                // ArithmeticException.
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
                return 0;
            }

            case 42: {
                // Pushes null, the slot-8 object and null, raising depth by three.
                objectStack[stackTop++] = null;
                objectStack[stackTop++] = objectStack[8];
                objectStack[stackTop++] = null;
                return 0;
            }

            case 43: {
                // The int and the object land in consecutive slots, so they sit at different
                // depths.
                intStack[stackTop++] = 1;
                objectStack[stackTop++] = null;
                return 0;
            }

            case 44: {
                // Replaces the top object with the slot-8 object without changing depth.
                objectStack[stackTop - 1] = null;
                objectStack[stackTop - 1] = objectStack[8];
                return 0;
            }

            case 45: {
                intStack[stackTop++] = 75;
                return 0;
            }

            case 46: {
                objectStack[stackTop++] = null;
                Object array = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[]) array).length;
                return 0;
            }

            case 47: {
                objectStack[stackTop++] = null;
                objectStack[stackTop++] = null;
                return 0;
            }

            case 48: {
                intStack[stackTop++] = 3;
                return 0;
            }

            case 49: {
                // Adds 101 to the top int: [1] becomes [102].
                intStack[stackTop++] = 101;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                return 0;
            }

            case 50: {
                // Duplicates the top int and pushes 128: [300] becomes [300, 300, 128].
                intStack[stackTop] = intStack[stackTop++ - 1];
                intStack[stackTop++] = 128;
                return 0;
            }

            case 51: {
                objectStack[stackTop++] = null;
                intStack[stackTop++] = 1;
                return 0;
            }

            case 52: {
                intStack[stackTop++] = 77;
                return 0;
            }

            case 53: {
                // Duplicates the top int, using the same evaluation order as instruction 5.
                intStack[stackTop] = intStack[stackTop++ - 1];
                return 0;
            }

            case 54: {
                intStack[stackTop++] = 83;
                return 0;
            }

            case 55: {
                intStack[stackTop++] = 33;
                return 0;
            }

            case 56: {
                objectStack[stackTop++] = null;
                Object array = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[]) array).length;
                objectStack[--stackTop] = null;
                return 0;
            }

            case 57: {
                intStack[stackTop++] = 37;
                return 0;
            }

            case 58: {
                intStack[stackTop++] = 94;
                return 0;
            }

            case 59: {
                // Takes the top int modulo 2, then pops that slot and clears its object entry, so
                // depth drops by one and the remainder is left just above the new top.
                intStack[stackTop++] = 2;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;
            }

            case 60: {
                intRegister = intStack[stackTop - 1];
                return 0;
            }

            case 61: {
                intStack[stackTop++] = 21;
                // Adds 21 to the top int: [1] becomes [22].
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                return 0;
            }

            case 62: {
                intStack[stackTop++] = 63;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                return 0;
            }

            case 63: {
                // Adds 57 and duplicates the sum; instructions 20, 66 and 74 do the same with
                // other constants.
                intStack[stackTop++] = 57;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                intStack[stackTop] = intStack[stackTop++ - 1];
                return 0;
            }

            case 64: {
                intStack[stackTop++] = 21;
                return 0;
            }

            case 65: {
                // Reads the top object as an int[] (ClassCastException for any other type), writes
                // its length into the int slot at the same depth, then pops that depth.
                Object array = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[]) array).length;
                objectStack[--stackTop] = null;
                return 0;
            }

            case 66: {
                intStack[stackTop++] = 91;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                intStack[stackTop] = intStack[stackTop++ - 1];
                return 0;
            }

            case 67: {
                intStack[stackTop++] = 59;
                return 0;
            }

            case 68: {
                intStack[stackTop++] = 45;
                return 0;
            }

            case 69: {
                intStack[stackTop++] = 34;
                return 0;
            }

            case 70: {
                intStack[stackTop++] = 66;
                return 0;
            }

            case 71: {
                intStack[stackTop++] = 54;
                return 0;
            }

            case 72: {
                // Takes the remainder of the top two ints, then pops the result's slot as
                // instruction 59 does: [10, 4] ends at depth 0 with 2 stored just above it.
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;
            }

            case 73: {
                intStack[stackTop++] = 11;
                return 0;
            }

            case 74: {
                intStack[stackTop++] = 73;
                stackTop -= 1;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                intStack[stackTop] = intStack[stackTop++ - 1];
                return 0;
            }

            default: {
                // Returns the unknown step unchanged so the caller can tell it was not handled.
                return step;
            }

        }
        // Reached only by instruction 11.
        return 0;
    }
}
