/*
 * Keeps the latest ReaderFeatureFlags and MobileClientConfig in shared atomic references and
 * answers questions about them: whether a boolean flag field is set, which contactless combination
 * matches a ModeConstants value, and what numeric limit applies to a mode. Every class and field
 * on the way is reached by reflection, with names built at run time by decodeString from the
 * encodedData buffer, so the static initializer must fill that buffer before any query runs.
 * findCombination and getLimit walk the same chain of nested fields down to a list of
 * combinations. getLimit hands that list to parseLimits, which uses the WhenMappings table to
 * choose which field holds each mode's limit.
 */
package com.app.trace;

import com.s.aa.ModeConstants;
import com.stripe.jvmcore.hardware.emv.ApplicationId;
import com.stripe.proto.model.config.ContactlessCombination;
import com.stripe.proto.model.config.MobileClientConfig;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the current reader feature flags and mobile client config and reads values from them.
 */
public final class ReaderConfigs {

    // Key data for decoding string literals.
    public static byte[] keyBytes;
    /**
     * Set to 77 by initKeyData; none of the decoders shown reads it.
     */
    public static int keySeed;

    // Encoded data for the string literals read by decodeString.
    public static int billingOffset;
    public static byte[] encodedData;

    /**
     * The only instance, since the constructor is private; every member is static, so callers can
     * use the class directly.
     */
    @NotNull
    public static final ReaderConfigs INSTANCE;

    /**
     * Starts out null, so isBillingEnabled returns false until a caller stores flags through
     * getFeatureFlags().set(...).
     */
    @NotNull
    private static final AtomicReference<ReaderFeatureFlags> featureFlags;

    /**
     * Starts out null; findCombination then returns null and getLimit returns 0 until a config is
     * stored here.
     */
    @NotNull
    public static final AtomicReference<MobileClientConfig> clientConfig;

    /**
     * A fixed list of four card application ids, built once when the class loads.
     */
    @NotNull
    public static final List<ApplicationId> applicationIds;

    static {
        // Key data and encoded data are loaded before anything else, because any later query
        // decodes its names from them.
        initKeyData();
        initEncodedData();
        INSTANCE = new ReaderConfigs();
        featureFlags = new AtomicReference<>(null);
        clientConfig = new AtomicReference<>(null);
        applicationIds =
                CollectionsKt.listOf(
                        ApplicationId.VISA_CREDIT,
                        ApplicationId.VISA_ELECTRON,
                        ApplicationId.MASTERCARD_CREDIT,
                        ApplicationId.AMEX_CREDIT);
    }

    /**
     * Returns the shared reference itself, not a snapshot, so callers can read or swap the flags
     * atomically from any thread.
     */
    @NotNull
    public static AtomicReference<ReaderFeatureFlags> getFeatureFlags() {
        return featureFlags;
    }

    @NotNull
    public static AtomicReference<MobileClientConfig> getClientConfig() {
        return clientConfig;
    }

    /**
     * Reads one boolean field of the stored flags by reflection, with the class name and field
     * name decoded from encodedData. Any reflection failure reaches the caller as a declared
     * checked exception.
     */
    public static boolean isBillingEnabled() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        ReaderFeatureFlags flags = featureFlags.get();
        if (flags != null) {
            byte[] data = encodedData;
            Object[] out = new Object[1];
            // Decodes the class name first and the field name second; the same out slot is reused,
            // so each result must be read before the next decode overwrites it.
            decodeString(data[38], (short) 294, data[91], out);
            Class<?> flagsClass = Class.forName((String) out[0]);
            decodeString(data[61], (short) data[15], data[80], out);
            return flagsClass.getField((String) out[0]).getBoolean(flags);
        }
        // With no flags stored, the answer is false rather than an exception.
        return false;
    }

    /**
     * Walks config, contactless config, combinations config, holder and list through five
     * reflective field reads. A null at any level returns null, and otherwise the first
     * combination whose decoded mode string maps to mode is returned.
     */
    @Nullable
    public static ContactlessCombination findCombination(@NotNull ModeConstants mode) {
        try {
            // Reads the reference once, so a concurrent set() cannot swap the config halfway
            // through the walk.
            MobileClientConfig config = clientConfig.get();
            if (config != null) {
                byte[] data = encodedData;
                Object[] out = new Object[1];
                decodeString(data[38], (short) 604, data[91], out);
                Class<?> configClass = Class.forName((String) out[0]);
                decodeString(data[564], (short) 403, data[91], out);
                Object contactlessConfig = configClass.getField((String) out[0]).get(config);
                if (contactlessConfig != null) {
                    decodeString(data[42], (short) 152, data[91], out);
                    Class<?> contactlessClass = Class.forName((String) out[0]);
                    // The field-name key is derived from a data byte plus one and reused in the
                    // offset via a bit OR; changing either changes which bytes get decoded.
                    byte fieldKey = (byte) (data[289] + 1);
                    decodeString(fieldKey, (short) (fieldKey | 0x151), data[15], out);
                    Object combinationsConfig = contactlessClass.getField((String) out[0]).get(contactlessConfig);
                    if (combinationsConfig != null) {
                        byte classKey = data[15];
                        decodeString(classKey, (short) (classKey | 0x4f), data[91], out);
                        Class<?> combinationsConfigClass = Class.forName((String) out[0]);
                        decodeString(data[356], (short) 102, data[91], out);
                        Object combinationsHolder = combinationsConfigClass.getField((String) out[0]).get(combinationsConfig);
                        if (combinationsHolder != null) {
                            byte holderKey = data[15];
                            decodeString(holderKey, (short) (holderKey | 0x1cb), data[91], out);
                            Class<?> combinationListClass = Class.forName((String) out[0]);
                            decodeString((byte) (data[349] - 1), (short) 305, data[91], out);
                            Object combinations = combinationListClass.getField((String) out[0]).get(combinationsHolder);
                            if (combinations != null) {
                                // Find the first combination that matches the requested mode
                                Object match = null;
                                // Iterates in list order and stops at the first match, so if two
                                // combinations have the same mode, the earlier one wins.
                                for (Object combo : (Iterable<?>) combinations) {
                                    ModeConstants.Companion companion = ModeConstants.Companion;
                                    byte[] comboData = encodedData;
                                    Object[] comboOut = new Object[1];
                                    decodeString(comboData[16], (short) 510, comboData[91], comboOut);
                                    Class<?> combinationClass = Class.forName((String) comboOut[0]);
                                    // Passing 54 as the length gives a decoded name of 57 - 54 = 3
                                    // characters.
                                    decodeString(54, (short) comboData[210], comboData[54], comboOut);
                                    // fromValue turns the combination's string field into a mode.
                                    // A value it cannot map never equals mode, so that entry is
                                    // skipped.
                                    ModeConstants comboMode = companion.fromValue(
                                            (String) combinationClass.getField((String) comboOut[0]).get(combo));
                                    if (comboMode == mode) {
                                        match = combo;
                                        break;
                                    }
                                }
                                // Null when the list is empty or no entry matched.
                                return (ContactlessCombination) match;
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // rethrow lets checked reflection exceptions leave unchanged, even though this method
            // declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * True exactly when findCombination finds a match, so it carries the same reflection costs and
     * exceptions.
     */
    public static boolean hasCombination(@NotNull ModeConstants mode) {
        return findCombination(mode) != null;
    }

    /**
     * Builds a map from each combination's mode to its numeric limit. Entries with an unknown
     * mode, a missing limit object, or a limit string that does not parse as a long are dropped. A
     * null list gives null and an empty list gives an empty map.
     */
    private static Map<ModeConstants, Long> parseLimits(List<ContactlessCombination> combinations) {
        try {
            Map<ModeConstants, Long> limits = null;
            if (combinations != null) {
                List<Pair<ModeConstants, Long>> pairList = new ArrayList<>();
                for (Object combination : (Iterable<?>) combinations) {
                    ModeConstants.Companion companion = ModeConstants.Companion;
                    byte[] data = encodedData;
                    Object[] out = new Object[1];
                    decodeString(data[16], (short) 510, data[91], out);
                    Class<?> combinationClass = Class.forName((String) out[0]);
                    decodeString(54, (short) data[210], data[54], out);
                    ModeConstants mode = companion.fromValue(
                            (String) combinationClass.getField((String) out[0]).get(combination));
                    Pair<ModeConstants, Long> modeLimitPair;
                    // A string that fromValue cannot map produces no pair, so that combination is
                    // left out instead of failing.
                    if (mode == null) {
                        modeLimitPair = null;
                    } else {
                        // Reading this field triggers WhenMappings' static initializer on first
                        // use, which builds the table.
                        int[] switchMap = WhenMappings.$SwitchMap$com$app$contactless$ModeConstants;
                        int ordinal;
                        try {
                            byte zero = (byte) 0;
                            Object[] methodName = new Object[1];
                            // Called with all-zero arguments, the same as WhenMappings does, so
                            // the method named here is the one used to fill the switch table's
                            // indices.
                            decodeLookupName(zero, zero, zero, methodName);
                            ordinal = (Integer) ModeConstants.class.getMethod((String) methodName[0], null).invoke(mode, null);
                        } catch (Throwable e) {
                            // Unwraps the exception from the reflective call so that the error
                            // thrown by the invoked method surfaces instead of the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        String limit;
                        // A table entry of 1, 2 or 3 picks which field of the combination holds
                        // the limit object. An entry left at 0 falls to default.
                        switch (switchMap[ordinal]) {
                            case 1: {
                                decodeString(data[16], (short) 510, data[91], out);
                                Class<?> limitOwnerClass = Class.forName((String) out[0]);
                                // The three cases read different limit-owner fields and may use
                                // different limit classes, but all of them decode the final limit
                                // field with the same arguments, -data[202] and 557.
                                decodeString((byte) -data[492], (short) data[54], data[80], out);
                                Object limitObject = limitOwnerClass.getField((String) out[0]).get(combination);
                                if (limitObject != null) {
                                    byte classKey = data[18];
                                    decodeString(classKey, (short) (classKey | 0xf0), data[91], out);
                                    Class<?> limitClass = Class.forName((String) out[0]);
                                    decodeString((byte) -data[202], (short) 557, data[91], out);
                                    limit = (String) limitClass.getField((String) out[0]).get(limitObject);
                                    break;
                                }
                                limit = null;
                                break;
                            }
                            case 2: {
                                decodeString(data[16], (short) 510, data[91], out);
                                Class<?> limitOwnerClass = Class.forName((String) out[0]);
                                decodeString((byte) -data[558], (short) 528, data[42], out);
                                Object limitObject = limitOwnerClass.getField((String) out[0]).get(combination);
                                if (limitObject != null) {
                                    byte classKey = data[29];
                                    decodeString(classKey, (short) (classKey | 0x155), data[91], out);
                                    Class<?> limitClass = Class.forName((String) out[0]);
                                    decodeString((byte) -data[202], (short) 557, data[91], out);
                                    limit = (String) limitClass.getField((String) out[0]).get(limitObject);
                                    break;
                                }
                                limit = null;
                                break;
                            }
                            case 3: {
                                decodeString(data[16], (short) 510, data[91], out);
                                Class<?> limitOwnerClass = Class.forName((String) out[0]);
                                decodeString((byte) -data[558], (short) 369, data[42], out);
                                Object limitObject = limitOwnerClass.getField((String) out[0]).get(combination);
                                if (limitObject != null) {
                                    decodeString(data[29], (short) 198, data[91], out);
                                    Class<?> limitClass = Class.forName((String) out[0]);
                                    decodeString((byte) -data[202], (short) 557, data[91], out);
                                    limit = (String) limitClass.getField((String) out[0]).get(limitObject);
                                    break;
                                }
                                limit = null;
                                break;
                            }
                            // Reached for a mode whose table entry stayed 0, for example when its
                            // constant was missing while WhenMappings was built.
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // toLongOrNull returns null instead of throwing. For example, "2500"
                        // becomes 2500L, while "" or "12.5" give null and the combination is
                        // skipped.
                        Long longLimit = limit != null ? StringsKt.toLongOrNull(limit) : null;
                        if (longLimit != null) {
                            modeLimitPair = new Pair<>(mode, longLimit);
                        } else {
                            modeLimitPair = null;
                        }
                    }
                    if (modeLimitPair != null) {
                        pairList.add(modeLimitPair);
                    }
                }
                // toMap keeps the last pair for a repeated mode, so a later combination overrides
                // an earlier one with the same mode.
                limits = MapsKt.toMap(pairList);
            }
            // Null only when the list passed in was null.
            return limits;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the same field walk as findCombination and then looks mode up in parseLimits' result.
     * For example, if the map holds only PRIMARY→5000, asking for SECONDARY returns 0.
     */
    public static long getLimit(ModeConstants mode) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        long toRet = 0;

        MobileClientConfig config = clientConfig.get();
        if (config != null) {
            byte[] data = encodedData;
            Object[] out = new Object[1];
            decodeString(data[38], (short) 604, data[91], out);
            Class<?> configClass = Class.forName((String) out[0]);
            decodeString(data[564], (short) 403, data[91], out);
            Object contactlessConfig = configClass.getField((String) out[0]).get(config);
            if (contactlessConfig != null) {
                decodeString(data[42], (short) 152, data[91], out);
                Class<?> contactlessClass = Class.forName((String) out[0]);
                byte fieldKey = (byte) (data[289] + 1);
                decodeString(fieldKey, (short) (fieldKey | 0x151), data[15], out);
                Object combinationsConfig = contactlessClass.getField((String) out[0]).get(contactlessConfig);
                if (combinationsConfig != null) {
                    byte classKey = data[15];
                    decodeString(classKey, (short) (classKey | 0x4f), data[91], out);
                    Class<?> combinationsConfigClass = Class.forName((String) out[0]);
                    decodeString(data[356], (short) 102, data[91], out);
                    Object combinationsHolder = combinationsConfigClass.getField((String) out[0]).get(combinationsConfig);
                    if (combinationsHolder != null) {
                        byte holderKey = data[15];
                        decodeString(holderKey, (short) (holderKey | 0x1cb), data[91], out);
                        Class<?> combinationListClass = Class.forName((String) out[0]);
                        decodeString((byte) (data[349] - 1), (short) 305, data[91], out);
                        List<ContactlessCombination> combinationList =
                                (List<ContactlessCombination>) combinationListClass.getField((String) out[0]).get(combinationsHolder);
                        if (combinationList != null) {
                            // parseLimits is given the whole list, not only the matching entry, so
                            // every combination is parsed on each call.
                            Map<ModeConstants, Long> limits = parseLimits(combinationList);
                            if (limits != null) {
                                Long limit = limits.get(mode);
                                if (limit != null) {
                                    toRet = limit.longValue();
                                }
                            }
                        }
                    }
                }
            }
        }

        // 0 means either that a config or a limit is missing or that the stored limit is zero;
        // callers cannot tell these apart.
        return toRet;
    }

    /**
     * Decodes a method name from the key data into out[0].
     */
    private static void decodeLookupName(short offset, short length, byte start, Object[] out) {
        // Each output byte starts from 111 - 2*start. With start 0, the first character code is
        // 111 and needs no key lookup.
        int decoded_max = 111 - start * 2;
        byte[] used_key = keyBytes;
        // The output length is 3*length + 7, and key reads begin at index 4 - 3*offset. All-zero
        // arguments give 7 characters, read from keyBytes[4] onward.
        int decoded_idx = 3 - offset * 3;
        int decoded_len = length * 3 + 7;
        byte[] decoded = new byte[decoded_len];
        int rem = decoded_len - 1;
        int str_pos;
        // Both branches start writing at position 0; only the starting value differs when no key
        // is loaded.
        if (used_key == null) {
            str_pos = 0;
            decoded_max = decoded_idx + rem - 1;
        } else {
            str_pos = 0;
        }
        // Writes the current value before checking for the end, so the last character never
        // consumes a key byte. A length of n reads n - 1 key bytes.
        while (true) {
            decoded[str_pos] = (byte) decoded_max;
            if (str_pos == rem) {
                out[0] = new String(decoded, 0);
                return;
            }
            decoded_idx++;
            byte keyByte = used_key[decoded_idx];
            str_pos++;
            // Each next character code is the previous one plus the key byte minus 1, truncated to
            // a byte on store.
            decoded_max = decoded_max + keyByte - 1;
        }
    }

    /**
     * Private, so INSTANCE stays the only object.
     */
    private ReaderConfigs() {
    }

    /**
     * Must run before any decodeString call, which is why the static block calls it right after
     * initKeyData.
     */
    static void initEncodedData() {
        try {
            /* Copy generated string literal data. */
            byte[] data = new byte[642];
            // ISO-8859-1 maps each char to one byte, so character positions and byte indices in
            // the buffer line up one to one.
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, data, 0, 642);
            encodedData = data;
            billingOffset = 29;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a string literal from the encoded data into out[0].
     */
    public static void decodeString(int length, short offset, byte start, Object[] out) {
        // The decoded length is 57 - length, so length must stay below 57; the call with 54 yields
        // three characters.
        int decoded_len = 57 - length;
        byte[] data = encodedData;
        // Reads start at index 608 - offset. Offset 294, for example, reads encodedData[314]
        // onward, so offsets must keep these reads inside the 642-byte buffer.
        int decoded_idx = 607 - offset;
        // The first character code is 118 - start and needs no data byte; later codes depend on
        // it.
        int decoded_max = 118 - start;
        byte[] decoded = new byte[decoded_len];
        int str_pos;
        if (data == null) {
            str_pos = 0;
            decoded_max = decoded_max - decoded_idx + 2;
        } else {
            str_pos = 0;
        }
        // Writes a character and then stops once decoded_len characters exist, so a length-n
        // string reads n - 1 data bytes.
        while (true) {
            int next_pos = str_pos + 1;
            decoded[str_pos] = (byte) decoded_max;
            if (next_pos == decoded_len) {
                // The hibyte of 0 makes each byte a char in the 0–255 range, so values the byte
                // cast made negative come out as codes above 127.
                out[0] = new String(decoded, 0);
                return;
            }
            decoded_idx++;
            byte dataByte = data[decoded_idx];
            str_pos = next_pos;
            // Each next code is the previous one minus the data byte plus 2, with decoded_idx
            // moving one byte forward.
            decoded_max = decoded_max - dataByte + 2;
        }
    }

    /**
     * Replaces keyBytes on each call; the static block calls it once, before anything uses
     * keyBytes.
     */
    static void initKeyData() {
        keyBytes = new byte[]{};
        keySeed = 77;
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown as is.
     * The RuntimeException return type lets callers write throw rethrow(x) where the compiler
     * needs the branch to end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Maps each mode's ordinal to its case in parseLimits.
    public static final class WhenMappings {

        // Key data for decoding string literals.
        public static byte[] keyBytes;
        /**
         * Set to 111 by this class's own initKeyData, separate from the outer keySeed.
         */
        public static int keySeed;

        /**
         * Indexed by the value the decoded method returns for a mode; it holds 1, 2 or 3 for the
         * three known modes and 0 otherwise.
         */
        public static final int[] $SwitchMap$com$app$contactless$ModeConstants;

        static {
            // Loads this class's own keyBytes first, because decodeMethodName reads them when
            // building each index.
            try {
                initKeyData();
                // Sized from values().length, so every mode has a slot, and slots not assigned
                // below stay 0.
                int[] switchMap = new int[ModeConstants.values().length];
                try {
                    ModeConstants mode = ModeConstants.PRIMARY;
                    byte zero = (byte) 0;
                    int ordinal;
                    try {
                        Object[] out = new Object[1];
                        decodeMethodName(zero, zero, zero, out);
                        // The method is found by a decoded name with no parameters and invoked
                        // with no arguments; its Integer result becomes the slot index.
                        ordinal = (Integer) ModeConstants.class.getMethod((String) out[0], null).invoke(mode, null);
                    } catch (Throwable e) {
                        // Unwraps the exception from the reflective call so the invoked method's
                        // own error surfaces.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The NoSuchFieldError catch below leaves this slot at 0 if the constant
                    // cannot be resolved at run time, instead of failing the whole table.
                    switchMap[ordinal] = 1;
                } catch (NoSuchFieldError e) {
                }
                try {
                    ModeConstants mode = ModeConstants.SECONDARY;
                    byte zero = (byte) 0;
                    int ordinal;
                    try {
                        Object[] out = new Object[1];
                        decodeMethodName(zero, zero, zero, out);
                        ordinal = (Integer) ModeConstants.class.getMethod((String) out[0], null).invoke(mode, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    switchMap[ordinal] = 2;
                } catch (NoSuchFieldError e) {
                }
                try {
                    ModeConstants mode = ModeConstants.TERTIARY;
                    byte zero = (byte) 0;
                    int ordinal;
                    try {
                        Object[] out = new Object[1];
                        decodeMethodName(zero, zero, zero, out);
                        ordinal = (Integer) ModeConstants.class.getMethod((String) out[0], null).invoke(mode, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    switchMap[ordinal] = 3;
                } catch (NoSuchFieldError e) {
                }
                // Published only after all three entries are tried; any other exception fails
                // class initialization through rethrow.
                $SwitchMap$com$app$contactless$ModeConstants = switchMap;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Decodes a method name from the key data into out[0].
         */
        private static void decodeMethodName(byte start, byte length, short offset, Object[] out) {
            // With all-zero arguments this starts at 3, gives 7 characters and a first code of
            // 111, and then reads keyBytes[4] onward.
            int decoded_idx = 3 - offset * 4;
            int decoded_len = 7 - length * 2;
            int decoded_max = 111 - start * 2;
            byte[] used_key = keyBytes;
            byte[] decoded = new byte[decoded_len];
            int rem = decoded_len - 1;
            int str_pos;
            if (used_key == null) {
                decoded_max = decoded_max + (-rem) - 1;
                str_pos = -1;
            } else {
                str_pos = -1;
            }
            // str_pos and decoded_idx move together from -1 and 3, so the first write needs no key
            // byte and the loop ends once index rem is written.
            while (true) {
                str_pos++;
                decoded_idx++;
                decoded[str_pos] = (byte) decoded_max;
                if (str_pos == rem) {
                    out[0] = new String(decoded, 0);
                    return;
                }
                // Unlike decodeLookupName, this subtracts the key byte before subtracting 1, so
                // the two decoders give different results for the same key bytes.
                decoded_max = decoded_max + (-used_key[decoded_idx]) - 1;
            }
        }

        /**
         * Used only by this nested class; the outer class keeps its own key fields.
         */
        static void initKeyData() {
            keyBytes = new byte[]{};
            keySeed = 111;
        }

        /**
         * The same pattern as the outer rethrow, repeated so the static initializer can rethrow
         * checked exceptions unchanged.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
