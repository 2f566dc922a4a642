/*
 * Ranks, filters and converts candidate EMV applications, where each candidate is a list of TLV
 * entries and findBuild locates an entry by tag. sortBuilds orders candidates by the low nibble of
 * their PRIORITY entry. filterMatching keeps the candidates whose APPLICATION_ID value matches one
 * of the ids that TransactionContext.loadApplicationIds returns. buildCipher turns one candidate
 * into a KnownApplication or an ErrorDetail. The class names, method names and messages it needs
 * are built at run time by decodeString and decryptString, which read static tables that
 * initTables fills from the static initializer, each under its own shared lock.
 */
package com.s.emv;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.app.transaction.TransactionContext;
import com.s.aa.ByteUtils;
import com.s.aa.CipherPayload;
import com.s.aa.ErrorDetail;
import com.s.aa.ModeConstants;
import com.s.dynamic.ClassResolver;
import com.s.n.AtState;
import com.s.n.SharedCounter;
import com.stripe.jvmcore.hardware.emv.ApplicationId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers for picking and matching EMV applications from lists of TLV entries.
 */
public final class ApplicationSelector {
    /**
     * Returns a new list sorted in ascending order of nibbleOf applied to each candidate's
     * PRIORITY entry, so lower numbers come first. Kotlin's sortedWith is stable, so candidates
     * with equal priority keep their input order. For example, the candidates [priority 0x02, no
     * priority, priority 0x01] come out as third, first, second, because the missing entry counts
     * as 15.
     */
    @NotNull
    public static List<List<TlvEntry>> sortBuilds(@NotNull List<? extends List<TlvEntry>> builds) {
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollFriction();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getPressedStateDuration();
        List sorted = CollectionsKt.sortedWith((Iterable) builds, new Comparator() {
            private int lastCount;
            private int count = 1;

            @Override
            public final int compare(Object t, Object t2) {
                int i = lastCount;
                int i1 = i & 0x17;
                int i2 = (i | 0x17) & ~i1;
                int i3 = -(-(i1 << 1));
                int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
                count = i4 % 128;
                int i5 = i4 % 2;
                EmvTag tag = EmvTag.PRIORITY;
                // When both candidates lack a PRIORITY entry, both sides yield 15 and
                // compareValues reports them equal.
                int result = ComparisonsKt.compareValues(ApplicationSelector.nibbleOf(ApplicationSelector.findBuild((List) t, tag)),
                        ApplicationSelector.nibbleOf(ApplicationSelector.findBuild((List) t2, tag)));
                int i6 = lastCount;
                int i7 = i6 & 0xb;
                int i8 = i6 | 0xb;
                int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                count = i9 % 128;
                int i10 = i9 % 2;
                return result;
            }
        });
        int i = state + 51;
        lastState = i % 128;
        if (i % 2 != 0) {
            int i1 = 14 / 0;
        }
        return sorted;
    }

    /**
     * Only the low four bits of the first value byte count, so a value of 0x21 gives 1. A null
     * entry, an entry under another tag, or a zero nibble all yield 15, the largest value a nibble
     * can hold. Such candidates sort after every explicit priority from 1 to 14. The entry's value
     * must have at least one byte.
     */
    public static int nibbleOf(@Nullable TlvEntry reading) {
        // The tag comparison uses Arrays.equals, so the bytes are compared by content rather than
        // by array identity.
        if (reading != null && Arrays.equals(reading.getSecondBytes(), EmvTag.PRIORITY.getTagBytes())) {
            byte b = (byte) (reading.getValue()[0] & 15);
            if (b != 0) {
                int i = lastState + 89;
                state = i % 128;
                if (i % 2 != 0) {
                    return b;
                }
                throw null;
            }
        }
        int i = lastState + 5;
        state = i % 128;
        if (i % 2 != 0) {
            return 15;
        }
        throw null;
    }

    /**
     * Scans the candidates in input order and keeps each one that matchesConfig accepts,
     * duplicates included. The result is a fresh ArrayList, and an empty input gives an empty
     * list.
     */
    @NotNull
    public static List<List<TlvEntry>> filterMatching(@NotNull List<? extends List<TlvEntry>> builds,
            @NotNull TransactionContext config) {
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.getDeadChar(0, 0);
        TextUtils.getOffsetBefore("", 0);
        TextUtils.indexOf("", '0');
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf("", '0', 0, 0);
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getJumpTapTimeout();
        Color.rgb(0, 0, 0);
        ArrayList<List<TlvEntry>> matching = new ArrayList<>();
        Iterator<? extends List<TlvEntry>> iterator = builds.iterator();
        while (iterator.hasNext()) {
            int i = state + 117;
            lastState = i % 128;
            int i1 = i % 2;
            List<TlvEntry> candidate = iterator.next();
            if (matchesConfig(candidate, config)) {
                int i2 = state + 91;
                lastState = i2 % 128;
                matching.add(candidate);
                if (i2 % 2 != 0) {
                    int i3 = 76 / 0;
                }
                int i3 = lastState + 19;
                state = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        return matching;
    }

    /**
     * With an APPLICATION_ID entry, its value bytes are turned into a String by a static method
     * resolved through reflection. ModeConstants.fromValue then maps that String to a mode, which
     * yields a KnownApplication, or yields null, which leads to an ErrorDetail. Without the entry,
     * an ErrorDetail is built from a status constant and a message produced by decryptString. The
     * digest is passed through unchanged to whichever result is built.
     */
    @NotNull
    public static CipherPayload buildCipher(@NotNull List<TlvEntry> builds, @NotNull byte[] digest) {
        try {
            // getMethod is looked up with byte[] as the parameter type, and invoke is called with
            // a null receiver, so the resolved method must be a public static method taking a byte
            // array.
            Class<?> byteArrayClass = byte[].class;
            ViewConfiguration.getGlobalActionKeyTimeout();
            PointF.length(0.0F, 0.0F);
            TextUtils.indexOf("", '0');
            ViewConfiguration.getKeyRepeatDelay();
            ViewConfiguration.getMaximumDrawingCacheSize();
            ExpandableListView.getPackedPositionForGroup(0);
            TlvEntry findBuild = findBuild(builds, EmvTag.APPLICATION_ID);
            if (findBuild != null) {
                byte[] containerID = findBuild.getValue();
                String encoded;
                // Failures thrown inside the invoked method arrive wrapped, and getCause unwraps
                // them so callers see the target's own exception. Lookup failures, which carry no
                // cause, are rethrown unchanged.
                try {
                    Object[] args = {containerID};
                    short s1 = (short) (TextUtils.lastIndexOf("", '0', 0) + 126);
                    byte b = (byte) ExpandableListView.getPackedPositionGroup(0L);
                    int i = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1184215608;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i1 = -4612220 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i2 = -75 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] className = new Object[1];
                    // decodeString writes the class name into className[0] from arguments that mix
                    // constants with values returned by platform calls.
                    decodeString(s1, b, i, i1, i2, className);
                    Class<?> cls = Class.forName(((String) className[0]).intern());
                    short s2 = (short) (27 - (byte) KeyEvent.getModifierMetaStateMask());
                    byte b1 = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
                    int i3 = KeyEvent.normalizeMetaState(0) + 1184215607;
                    int i4 = View.MeasureSpec.getSize(0) - 4612176;
                    int i5 = View.resolveSizeAndState(0, 0, 0) - 102;
                    Object[] methodName = new Object[1];
                    decodeString(s2, b1, i3, i4, i5, methodName);
                    encoded = (String) cls.getMethod(((String) methodName[0]).intern(), byteArrayClass).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ModeConstants.Companion companion = ModeConstants.Companion;
                TextUtils.indexOf("", '0', 0, 0);
                // A null result here means the encoded id is not a known mode, which selects the
                // error path below.
                ModeConstants mode = companion.fromValue(encoded);
                if (mode != null) {
                    return new KnownApplication(mode, findBuild, digest);
                }
                // The status enum is a static field of the class that ClassResolver.resolve
                // returns for these numeric arguments.
                Enum<?> status = (Enum<?>) ((Class<?>) ClassResolver.resolve((char) (23943
                        - (ViewConfiguration.getLongPressTimeout() >> 16)), TextUtils.indexOf("", "", 0) + 7572,
                        -16777198 - Color.rgb(0, 0, 0))).getField("").get(null);
                // The detail text is computed from the same value bytes, but through a method
                // resolved from separately decoded names.
                byte[] value = findBuild.getValue();
                String detail;
                try {
                    Object[] args = {value};
                    short s2 = (short) (TextUtils.getOffsetBefore("", 0) + 125);
                    byte b = (byte) Drawable.resolveOpacity(0, 0);
                    int i = 1184215608 - TextUtils.getTrimmedLength("");
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i1 = -4612220 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int i2 = android.os.Process.getGidForName("") - 75;
                    Object[] className = new Object[1];
                    decodeString(s2, b, i, i1, i2, className);
                    Class<?> cls = Class.forName(((String) className[0]).intern());
                    float complexToFloat = TypedValue.complexToFloat(0);
                    short s3 = (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 28);
                    byte b1 = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i3 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1184215606;
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    int i4 = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) - 4612176;
                    int i5 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 102;
                    Object[] methodName = new Object[1];
                    decodeString(s3, b1, i3, i4, i5, methodName);
                    detail = (String) cls.getMethod(((String) methodName[0]).intern(), byteArrayClass).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                TextUtils.indexOf("", '0', 0);
                View.MeasureSpec.getSize(0);
                ViewConfiguration.getWindowTouchSlop();
                Color.red(0);
                ViewConfiguration.getJumpTapTimeout();
                return new ErrorDetail(status, detail, digest);
            }
            // This path is reached only when the candidate has no APPLICATION_ID entry. Its status
            // comes from the static field named Build.
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Enum<?> status = (Enum<?>) ((Class<?>) ClassResolver.resolve((char) (23944
                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                    7573 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (KeyEvent.getMaxKeyCode() >> 16) + 18)).getField("Build").get(null);
            int length = 29 - TextUtils.indexOf("", "", 0, 0);
            Object[] message = new Object[1];
            // decryptString writes its result into message[0], truncated to the computed length.
            decryptString("", length, message);
            String detail = ((String) message[0]).intern();
            return new ErrorDetail(status, detail, digest);
        } catch (Throwable undeclared) {
            // rethrow passes checked exceptions out of this method, which declares none, without
            // wrapping them.
            throw rethrow(undeclared);
        }
    }

    /**
     * Performs a linear search and returns the first entry whose getSecondBytes equals the tag's
     * bytes by content. If an entry appears twice, the first one wins. The method returns null
     * when no entry matches or the list is empty.
     */
    @Nullable
    public static TlvEntry findBuild(@NotNull List<TlvEntry> builds, @NotNull EmvTag buildKey) {
        int i = lastState + 83;
        state = i % 128;
        int i1 = i % 2;
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.getCapsMode("", 0, 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getEdgeSlop();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getTrimmedLength("");
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getJumpTapTimeout();
        Iterator<TlvEntry> iterator = builds.iterator();
        while (iterator.hasNext()) {
            int i2 = lastState + 125;
            state = i2 % 128;
            TlvEntry build = iterator.next();
            boolean matches = Arrays.equals(build.getSecondBytes(), buildKey.getTagBytes());
            if (i2 % 2 == 0) {
                throw null;
            }
            if (matches) {
                return build;
            }
        }
        return null;
    }

    /**
     * Returns false when the candidate has no APPLICATION_ID entry or the configured id list is
     * empty. Otherwise each configured id String is turned into bytes by a static method resolved
     * through reflection. The first id whose bytes match the stored value, as described at the
     * comparison below, makes the candidate match. Because the comparison is a prefix check, a
     * configured id of five bytes also accepts a seven-byte stored id that begins with those five
     * bytes.
     */
    private static boolean matchesConfig(List<TlvEntry> builds, TransactionContext config) {
        try {
            int i = lastState + 123;
            state = i % 128;
            TlvEntry build = findBuild(builds, EmvTag.APPLICATION_ID);
            if (i % 2 == 0) {
                int i2 = 0 / 0;
            }
            if (build == null) {
                return false;
            }
            Iterable<ApplicationId> ids = (Iterable) config.loadApplicationIds();
            // The isEmpty test is only a shortcut. An empty iterable that is not a Collection
            // falls through the loop and still returns false.
            if (ids instanceof Collection && ((Collection) ids).isEmpty()) {
                return false;
            }
            Iterator<ApplicationId> iterator = ids.iterator();
            int i1 = state + 89;
            lastState = i1 % 128;
            int i2 = i1 % 2;
            while (iterator.hasNext()) {
                String nextId = iterator.next().getId();
                int current = state;
                int i3 = current + 121;
                lastState = i3 % 128;
                int i4 = i3 % 2;
                int i5 = current + 95;
                lastState = i5 % 128;
                int i6 = i5 % 2;
                byte[] idBytes;
                try {
                    Object[] args = {nextId};
                    short s = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 125);
                    byte b = (byte) View.MeasureSpec.getSize(0);
                    int i7 = 1184215608 - Gravity.getAbsoluteGravity(0, 0);
                    int i8 = -4612221 - Color.blue(0);
                    int i9 = -77 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] className = new Object[1];
                    decodeString(s, b, i7, i8, i9, className);
                    Class<?> cls = Class.forName(((String) className[0]).intern());
                    short s1 = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 30);
                    byte b1 = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int i10 = 1184215613 + (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int i11 = -4612122 + (android.os.Process.myPid() >> 22);
                    int i12 = -102 - View.resolveSize(0, 0);
                    Object[] methodName = new Object[1];
                    decodeString(s1, b1, i10, i11, i12, methodName);
                    // The method is looked up with a String parameter, matching the single id
                    // argument placed in args.
                    idBytes = (byte[]) cls.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The stored value matches when it starts with the configured application id
                if (Arrays.equals(ByteUtils.takeBytes(build.getValue(), idBytes.length), idBytes)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes an obfuscated string from the shared tables into {@code out[0]}.
     */
    private static void decodeString(short s, byte b, int i, int i1, int i2, Object[] out) {
        String result;
        synchronized (AtState.lock) {
            StringBuilder builder = new StringBuilder();
            int adjustValue = adjust;
            int length = i2 + adjustValue;
            boolean fromTable = length == -1;
            if (fromTable) {
                byte[] bytes = byteData;
                if (bytes != null) {
                    length = (byte) (bytes[baseOffset + i1] + adjustValue);
                } else {
                    length = (short) (shortTable[baseOffset + i1] + adjustValue);
                }
            }
            if (length > 0) {
                // The cursor starts at the last entry of the run. It moves down one extra slot
                // when the length came from the table, so the length slot at baseOffset plus i1 is
                // never read as a character. Only length minus one entries are read, because the
                // first character does not come from the table.
                AtState.index = i1 + length - 2 + baseOffset + (fromTable ? 1 : 0);
                builder.append(AtState.current = (char) (i + stateA));
                AtState.previous = AtState.current;
                AtState.count = 1;
                while (AtState.count < length) {
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        byte value = bytes[AtState.index--];
                        AtState.current = (char) (AtState.previous + ((byte) (value + s) ^ b));
                    } else {
                        short value = shortTable[AtState.index--];
                        AtState.current = (char) (AtState.previous + ((short) (value + s) ^ b));
                    }
                    builder.append(AtState.current);
                    AtState.previous = AtState.current;
                    AtState.count++;
                }
            }
            result = builder.toString();
        }
        out[0] = result;
    }

    /**
     * Decrypts a string with a TEA-style block cipher and stores its first {@code length} chars in {@code out[0]}.
     */
    private static void decryptString(String s, int length, Object[] out) {
        char[] input = s != null ? s.toCharArray() : null;
        String result;
        synchronized (SharedCounter.lock) {
            char[] output = new char[input.length];
            SharedCounter.position = 0;
            char[] block = new char[2];
            while (true) {
                int position = SharedCounter.position;
                if (position >= input.length) {
                    break;
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                int sum = 58224;
                // Each of the 16 rounds undoes the right half first, using keyB and keyD, then the
                // left half, using the new right half with keyA and keyC. sum starts at 58224 and
                // drops by 40503 per round, mirroring the encryption schedule run in reverse. The
                // casts to char keep every half within 16 bits.
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + keyB ^ (left >>> 5) + keyD));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + keyA;
                    block[0] = (char) (left - ((newRight >>> 5) + keyC ^ mixed));
                    sum -= 40503;
                }
                int current = SharedCounter.position;
                output[current] = block[0];
                output[current + 1] = block[1];
                SharedCounter.position = current + 2;
            }
            result = new String(output, 0, length);
        }
        out[0] = result;
    }

    /**
     * A private constructor, so INSTANCE is the only instance of the class.
     */
    private ApplicationSelector() {}

    /**
     * Fills the offsets and keys that decodeString and decryptString read. shortTable is not set
     * here and byteData becomes non-null, so decodeString takes its byte branch.
     */
    static void initTables() {
        baseOffset = 4612241;
        adjust = 122;
        stateA = -1184215509;
        byteData = new byte[] {};
        keyA = 14591;
        keyD = 17906;
        keyC = 23238;
        keyB = 18805;
    }

    /**
     * The type parameter T is inferred as an unchecked exception at the call sites, so the
     * compiler accepts the throw without a throws clause. Declaring a RuntimeException return lets
     * callers write throw rethrow(...) so that every path ends in a return or a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static int  state = 1;
    private static int  lastState = 0;
    @NotNull
    public static final ApplicationSelector INSTANCE = new ApplicationSelector();

    /**
     * baseOffset, adjust and stateA are the base index, the length offset and the first-character
     * offset that decodeString uses.
     */
    private static int baseOffset, adjust, stateA;
    /**
     * shortTable is the table decodeString falls back to when byteData is null.
     */
    private static short[] shortTable;
    private static byte[] byteData;
    /**
     * The four round keys for decryptString; their additions are truncated to 16 bits by the casts
     * to char there.
     */
    private static char keyA, keyD, keyC, keyB;

    static {
        // Static initialization follows textual order, so this block runs after the field
        // initializers above and the tables are filled before any method can decode. An
        // initializer added below this block would run afterwards and overwrite these values.
        initTables();
        int i = state + 111;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
