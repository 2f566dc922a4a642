/*
 * Decodes names from static byte tables and uses them to load a class through a stored loader and
 * call a method on a stored target object by reflection. The three public overloads pass either
 * two ints and a char, one int, or one Object, and return an Object or an int. Each call first
 * advances the shared counter and cursor. It then builds a class name and a method name with
 * decodeString from encodedStrings. If the call fails, the four-argument Build decodes a Throwable
 * method name from the Build table, and that method's result is thrown in place of the caught
 * exception. initTable must fill encodedStrings and Build() must fill Build before the invoke
 * methods run.
 */
package com.sylatix.terminalsdk.internal;

// Holds the encoded string tables and the helpers that decode them and call the
// target object's methods through reflection.
public class ByteTableHolder {
    /**
     * Delta table read by the four-argument Build; set by the no-argument Build().
     */
    private static byte[] Build;
    public static int Connect;
    public static byte[] data;
    /**
     * Filled by initTable; the invoke methods read seeds from it at indexes 11, 14, 40 and 251
     * before passing it to decodeString.
     */
    private static byte[] encodedStrings;
    /**
     * Paired with cursor: each update sets one of the two to the other plus a constant, mod 128.
     */
    private static int counter;
    // Starts odd, as invokeForInt(Object) requires; every step then keeps the counter even and
    // the cursor odd.
    private static int cursor = 1;
    /**
     * Set to 76 or 89 depending on which initTable branch ran.
     */
    private static int initStatus;
    /**
     * Cast to ClassLoader and passed to Class.forName, so it must hold a ClassLoader or null.
     */
    private static Object classLoader;
    /**
     * Receiver passed to every Method.invoke call.
     */
    private static Object engine;

    /**
     * Builds a string of length bytes. The first byte is value, and each later byte adds the next
     * table entry to the running sum. Example: with length 3, start value 100 and keyIndex k, the
     * bytes are 100, 100+t[k+1] and 100+t[k+1]+t[k+2]. length must be at least 1, because the
     * first store happens before the end check.
     */
    private static String decodeString(int lengthSeed, short key, short addLow) {
        int counterSnapshot = counter;
        int step = counterSnapshot + 59;
        // The shared counter and cursor always stay in 0 to 127 because of "% 128". Their parity
        // picks which branch runs; it never changes, so every call takes the same path.
        cursor = step % 128;
        byte[] table;
        int keyIndex;
        byte[] resultArr;
        int pos;
        int length;
        int value;
        prepare: {
            // True when step is odd. This branch computes length as lengthSeed+1, keyIndex as
            // key+4 and value as 119-addLow; the other branch uses lengthSeed+93, key+25 and
            // 79<<addLow.
            if ((step % 2 != 0 ? 82 : 28) != 28) {
                table = encodedStrings;
                length = lengthSeed + 1;
                keyIndex = ((key | 4) << 1) - (key ^ 4);
                value = 119 - ~-addLow - 1;
                resultArr = new byte[length];
                if ((table != null ? 43 : 72) != 72) {
                    pos = 0;
                    break prepare;
                }
            } else {
                table = encodedStrings;
                length = ((lengthSeed | 0x5d) << 1) - (lengthSeed ^ 0x5d);
                keyIndex = key + 25;
                value = 79 << addLow;
                resultArr = new byte[length];
                if ((table != null ? 1 : 0) != 0) {
                    pos = 0;
                    break prepare;
                }
            }
            int state = ((counterSnapshot | 0x21) << 1) - (counterSnapshot ^ 0x21);
            cursor = state % 128;
            if ((state % 2 != 0 ? 48 : 6) != 48) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            pos = 0;
            int offset = -(-value);
            value = ((length | offset) << 1) - (length ^ offset);
            int cursorSnapshot = cursor;
            int next = (cursorSnapshot & 0x65) + (cursorSnapshot | 0x65);
            counter = next % 128;
            int parity = next % 2;
        }
        // === Decode ===
        while (true) {
            // Adds 1 to keyIndex, so the entry at the starting key itself is never read.
            keyIndex = ((keyIndex & 1) << 1) + (keyIndex ^ 1);
            int shifted = pos + 65 - 1;
            // ~0x3e equals 0xffffffc1, so this is pos+64-63, which is pos+1.
            int nextPos = ((shifted & ~0x3e) << 1) + (shifted ^ 0xffffffc1);
            resultArr[pos] = (byte) value;
            if (nextPos == length) {
                // This String(byte[], int) constructor maps each byte b to the char
                // (0<<8)|(b&0xff), so bytes become chars 0 to 255 with no charset.
                String resultStr = new String(resultArr, 0);
                int cursorSnapshot = cursor;
                int next = (cursorSnapshot & 0x3b) + (cursorSnapshot | 0x3b);
                counter = next % 128;
                int parity = next % 2;
                return resultStr;
            }
            byte delta = table[keyIndex];
            int counterValue = counter;
            int next = (counterValue & 0x59) + (counterValue | 0x59);
            cursor = next % 128;
            int parity = next % 2;
            pos = nextPos;
            int offset = -(-delta);
            // Same as value+offset, via the (a|b)*2-(a^b) identity; the byte stored next keeps
            // only the low 8 bits.
            value = ((value | offset) << 1) - (value ^ offset);
            int cursorSnapshot = cursor;
            int after = (cursorSnapshot & 0x65) + (cursorSnapshot | 0x65);
            counter = after % 128;
            int afterParity = after % 2;
        }
    }

    private ByteTableHolder() {
    }

    /**
     * Must run before any invoke error path, which reads Build[16] and Build[26].
     */
    static void Build() {
        Build = new byte[]{28, 13, -79, -22, 7, -21, 2, 41, -39, -8, 7, -21, 2, 48, -47, -2, 1, 5, 2, -15, 12, -17, 31, -20, -2, -1, 0, -17, 47, -32, -22, 0, 12};
        Connect = 125;
    }

    /**
     * Writes a string of limit+7 bytes into encStrLen[0]. The first byte is decStrLen+103, and
     * each later byte is the previous byte minus table[charsLeft] minus 2, with charsLeft starting
     * at start*2+4 and rising by one. Example: decStrLen 0 gives 103 first, and a table entry of 5
     * makes the next byte 103-5-2=96.
     */
    private static void Build(int limit, int start, byte decStrLen, Object[] encStrLen) {
        int valueForOff = decStrLen + 103;
        byte[] table = Build;
        int length = limit + 7;
        int charsLeft = start * 2 + 4;
        byte[] resultArr = new byte[length];
        int step = length - 1;
        fill: {
            int pos;
            Object[] outHolder;
            int end;
            if (table == null) {
                pos = 0;
                outHolder = encStrLen;
                end = step;
            } else {
                int current = 0;
                resultArr[current] = (byte) valueForOff;
                pos = current + 1;
                if (current == step) {
                    break fill;
                }
                // With a non-null table, step is replaced by the first delta here, so the loop
                // subtracts table entries only.
                byte delta = table[charsLeft];
                end = step;
                step = delta;
                outHolder = encStrLen;
            }
            while (true) {
                charsLeft++;
                encStrLen = outHolder;
                int current = pos;
                valueForOff = valueForOff + -step - 2;
                resultArr[current] = (byte) valueForOff;
                pos = current + 1;
                if (current == end) {
                    break;
                }
                step = table[charsLeft];
                outHolder = encStrLen;
            }
        }
        encStrLen[0] = new String(resultArr, 0);
    }

    /**
     * Boxes the arguments as Integer, Integer and Character. It then looks up a public method with
     * parameters (int, int, char) on the loaded class and invokes it on engine.
     */
    public static Object invokeTarget(int first, int second, char third) {
        try {
            int counterSnapshot = counter;
            int step = counterSnapshot + 72 - 1;
            cursor = step % 128;
            int parity = step % 2;
            Object engine2 = engine;
            int next = counterSnapshot + 9;
            cursor = next % 128;
            int nextParity = next % 2;
            Object result;
            try {
                Object[] args = new Object[3];
                args[2] = third;
                args[1] = second;
                args[0] = first;
                byte[] table = encodedStrings;
                byte classSeed = (byte) table[40];
                // initialize=true runs the class's static initializer on first load.
                Class<?> clazz = Class.forName(decodeString(classSeed, (short) (classSeed | 0x181), (byte) table[11]), true, (ClassLoader) classLoader);
                byte methodSeed = (byte) table[14];
                String mapMethodName = decodeString(methodSeed, (short) (methodSeed | 0x24a), (byte) table[251]);
                Class[] parameterTypes = new Class[3];
                // The chained assignment sets both of the first two parameter slots to int.class.
                parameterTypes[1] = parameterTypes[0] = int.class;
                parameterTypes[2] = char.class;
                result = clazz.getMethod(mapMethodName, parameterTypes).invoke(engine2, args);
            } catch (Throwable e) {
                Throwable unwrapped;
                try {
                    byte[] nameTable = Build;
                    byte nameSeed = (byte) nameTable[16];
                    byte valueSeed = (byte) nameTable[26];
                    Object[] nameHolder = new Object[1];
                    Build(nameSeed, (byte) (nameSeed | 0xa), valueSeed, nameHolder);
                    // Calls, on the caught exception, the public no-argument Throwable method
                    // whose name Build decoded, and treats its result as the exception to throw.
                    unwrapped = (Throwable) Throwable.class.getMethod((String) nameHolder[0], null).invoke(e, null);
                } catch (Throwable reflectionError) {
                    // If that lookup or call itself fails, its cause is thrown when present,
                    // otherwise the failure itself.
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                if (unwrapped != null) {
                    throw unwrapped;
                }
                throw e;
            }
            int cursorSnapshot = cursor;
            int done = (cursorSnapshot & 0x73) + (cursorSnapshot | 0x73);
            counter = done % 128;
            // The result is returned only when done is even; an odd value leads to an
            // ArithmeticException.
            if ((done % 2 == 0 ? 4 : 25) == 4) {
                return result;
            }
            try {
                throw new ArithmeticException();
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from reflection leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Follows the same steps as invokeTarget, but looks up a method taking a single int and
     * unboxes its Integer result. A null result would fail on unboxing, and a non-Integer on the
     * cast.
     */
    public static int invokeForInt(int value) {
        try {
            int counterSnapshot = counter;
            int step = (counterSnapshot ^ 7) + ((counterSnapshot & 7) << 1);
            int cursorValue = step % 128;
            cursor = cursorValue;
            int parity = step % 2;
            Object engine2 = engine;
            int next = (cursorValue ^ 0x15) + ((cursorValue & 0x15) << 1);
            counter = next % 128;
            int nextParity = next % 2;
            int intValue;
            try {
                Object[] args = {value};
                byte[] table = encodedStrings;
                byte classSeed = (byte) table[40];
                Class<?> clazz = Class.forName(decodeString(classSeed, (short) (classSeed | 0x181), (byte) table[11]), true, (ClassLoader) classLoader);
                byte methodSeed = (byte) table[14];
                // methodSeed^0x24a | methodSeed&0x24a equals methodSeed|0x24a, so all three
                // overloads decode the same method name and differ only in parameter types.
                intValue = ((Integer) clazz.getMethod(decodeString(methodSeed, (short) (methodSeed ^ 0x24a | methodSeed & 0x24a), (byte) table[251]), int.class)
                        .invoke(engine2, args)).intValue();
            } catch (Throwable e) {
                Throwable unwrapped;
                try {
                    byte[] nameTable = Build;
                    byte nameSeed = (byte) nameTable[16];
                    byte valueSeed = (byte) nameTable[26];
                    Object[] nameHolder = new Object[1];
                    Build(nameSeed, (byte) (nameSeed | 0xa), valueSeed, nameHolder);
                    unwrapped = (Throwable) Throwable.class.getMethod((String) nameHolder[0], null).invoke(e, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                if (unwrapped != null) {
                    throw unwrapped;
                }
                throw e;
            }
            int counterAfter = counter;
            int done = (counterAfter & 0x37) + (counterAfter | 0x37);
            cursor = done % 128;
            int doneParity = done % 2;
            return intValue;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Passes argument as the only parameter of a public method whose declared parameter type must
     * be exactly Object, since getMethod matches types exactly.
     */
    public static int invokeForInt(Object argument) {
        try {
            int cursorSnapshot = cursor;
            int one = 1;
            int step = ((cursorSnapshot | 0x75) << 1) - (cursorSnapshot ^ 0x75);
            counter = step % 128;
            // Taken when cursor+0x75 is even, which happens when cursor is odd.
            if ((step % 2 == 0 ? 1 : 0) == 1) {
                Object engine2 = engine;
                int next = (cursorSnapshot & 0x37) + (cursorSnapshot | 0x37);
                counter = next % 128;
                int nextParity = next % 2;
                int intValue;
                try {
                    Object[] args = {argument};
                    byte[] table = encodedStrings;
                    byte classSeed = (byte) table[40];
                    Class<?> clazz = Class.forName(decodeString(classSeed, (short) (classSeed | 0x181), (byte) table[11]), true, (ClassLoader) classLoader);
                    byte methodSeed = (byte) table[14];
                    intValue = ((Integer) clazz.getMethod(decodeString(methodSeed, (short) (methodSeed ^ 0x24a | methodSeed & 0x24a), (byte) table[251]),
                            Object.class).invoke(engine2, args)).intValue();
                } catch (Throwable e) {
                    Throwable unwrapped;
                    try {
                        byte[] nameTable = Build;
                        byte nameSeed = (byte) nameTable[16];
                        byte valueSeed = (byte) nameTable[26];
                        Object[] nameHolder = new Object[1];
                        Build(nameSeed, (byte) (nameSeed | 0xa), valueSeed, nameHolder);
                        unwrapped = (Throwable) Throwable.class.getMethod((String) nameHolder[0], null).invoke(e, null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                    if (unwrapped != null) {
                        throw unwrapped;
                    }
                    throw e;
                }
                int cursorAfter = cursor;
                int done = ((cursorAfter | 0x79) << 1) - (cursorAfter ^ 0x79);
                counter = done % 128;
                // Returns only when cursor+0x79 is even.
                if ((done % 2 != 0 ? 0 : one) != 0) {
                    return intValue;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so any Throwable, checked or not, is thrown as
        // is. The RuntimeException return type lets callers write "throw rethrow(x)" so that the
        // compiler sees the path end.
        throw (T) thrown;
    }

    // Loads the encoded byte table and records which branch set it up.
    private static void initTable() {
        try {
            int next = counter + 18 - 1;
            cursor = next % 128;
            // Both branches store the same 918 bytes; only initStatus differs. ISO-8859-1 encodes
            // each char below 256 as exactly one byte.
            if (next % 2 == 0) {
                byte[] table = new byte[918];
                System.arraycopy(""
                        .getBytes("ISO-8859-1"), 0, table, 0, 918);
                encodedStrings = table;
                initStatus = 76;
            } else {
                byte[] table = new byte[918];
                System.arraycopy(""
                        .getBytes("ISO-8859-1"), 0, table, 0, 918);
                encodedStrings = table;
                initStatus = 89;
            }
        } catch (Throwable $ex) {
            // getBytes declares the checked UnsupportedEncodingException, which this passes on
            // without a throws clause.
            throw rethrow($ex);
        }

    }
}
