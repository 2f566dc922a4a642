/*
 * Holds an immutable set of optional strings, an optional enum and a required label; only the
 * primary string has a getter. One shared instance is built while the class loads: the decoder
 * state is set, a label is produced by a reversing table decoder and interned, and the instance is
 * stored for getInstance and Companion.resolve to return. Decoding runs under a shared lock
 * because its counters live in static fields of CounterPair.
 */
package com.app.payments;

import android.view.ViewConfiguration;

import com.s.n.CounterPair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkConstants {

    // State of the table decoder used for the label of the shared instance
    private static int charOffset;
    private static boolean fromChars;
    private static char[] charTable;
    /**
     * Checked before fromChars in decode, so when both are set the byte branch is taken and the
     * other inputs are ignored.
     */
    private static boolean fromBytes;

    @NotNull
    public static final Companion Companion;

    @Nullable
    private final String primary;
    
    @NotNull
    private final String label;
    
    @NotNull
    private static final com.app.payments.SdkConstants sharedInstance;
    
    @Nullable
    private final String secondary;
    
    @Nullable
    private final String tertiary;
    
    @Nullable
    private final Enum<?> kind;

    static {
        // Must run first, because decode reads charTable, charOffset and the branch flags, which
        // are unset until initDecoder assigns them.
        initDecoder();
        Companion = new Companion((byte) 0);
        // When the tap timeout is below 65536, the right shift yields 0 and the shift is 127.
        int shift = 127 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] out = new Object[1];
        decode(null, null, shift, "", out);
        sharedInstance = new SdkConstants(((String) out[0]).intern());
    }

    @org.jetbrains.annotations.Nullable
    public final String getPrimary() {
        return this.primary;
    }

    private SdkConstants(@org.jetbrains.annotations.Nullable String primary, @org.jetbrains.annotations.Nullable String secondary, @org.jetbrains.annotations.Nullable String tertiary, @org.jetbrains.annotations.Nullable Enum<?> kind, @org.jetbrains.annotations.NotNull String label) {
        super();
        ViewConfiguration.getScrollDefaultDelay();
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
        this.label = label;
    }

    /**
     * Leaves primary, secondary, tertiary and kind null and sets only the label; the static block
     * builds the shared instance this way.
     */
    private SdkConstants(String label) {
        this(null, null, null, null, label);
    }

    public static final com.app.payments.SdkConstants getInstance() {
        return sharedInstance;
    }

    // Reads the input from its end and maps each element through the character table
    private static void decode(int[] codes, String chars, int shift, String bytes, Object[] out) {
        try {
            byte[] byteData = (byte[]) (bytes != null ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charData = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            synchronized (CounterPair.lock) {
                char[] table = charTable;
                int offset = charOffset;
                if (fromBytes) {
                    char[] decoded = new char[CounterPair.length = byteData.length];
                    CounterPair.index = 0;
                    while (CounterPair.index < CounterPair.length) {
                        // Output slot current reads input slot last - current, which reverses the
                        // order: with length 3, slot 0 reads index 2 and slot 2 reads index 0.
                        int last = CounterPair.length - 1;
                        int current = CounterPair.index;
                        // Here the shift is added to each byte to form the table index, while both
                        // char branches subtract it; every branch subtracts charOffset from the
                        // table entry.
                        decoded[current] = (char) (table[byteData[last - current] + shift] - offset);
                        CounterPair.index = current + 1;
                    }
                    result = new String(decoded);
                } else if (fromChars) {
                    char[] decoded = new char[CounterPair.length = charData.length];
                    CounterPair.index = 0;
                    while (CounterPair.index < CounterPair.length) {
                        int last = CounterPair.length - 1;
                        int current = CounterPair.index;
                        decoded[current] = (char) (table[charData[last - current] - shift] - offset);
                        CounterPair.index = current + 1;
                    }
                    result = new String(decoded);
                } else {
                    char[] decoded = new char[CounterPair.length = codes.length];
                    CounterPair.index = 0;
                    while (CounterPair.index < CounterPair.length) {
                        int last = CounterPair.length - 1;
                        int current = CounterPair.index;
                        decoded[current] = (char) (table[codes[last - current] - shift] - offset);
                        CounterPair.index = current + 1;
                    }
                    result = new String(decoded);
                }
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // Any failure from getBytes or a table lookup reaches the caller as the original
            // throwable, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static void initDecoder() {
        fromChars = true;
        charTable = new char[]{};
        fromBytes = true;
        charOffset = 149;
    }

    /**
     * The cast to T is erased, so any Throwable is thrown as it is; the RuntimeException return
     * type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        
        @NotNull
        public static com.app.payments.SdkConstants resolve() {
            return com.app.payments.SdkConstants.getInstance();
        }
        
        private Companion() {
            super();
        }

        /**
         * The byte argument is ignored, and construction goes through the private constructor; the
         * static block passes 0.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
