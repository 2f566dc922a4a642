/*
 * Wraps a BerTlv as a TlvEntry. The constructor calls two no-argument methods on the wrapped
 * object by reflection and keeps their byte arrays, so getValue and getSecondBytes return the
 * stored arrays. readString and readHex reflect into the object on every call. Class and method
 * names are rebuilt by decodeString and decodeShifted before each lookup. The static counters
 * cursor and slot are shared by all instances and advanced by every accessor, and their parity
 * selects the branch taken.
 */
package com.s.aa;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.emv.TlvEntry;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.s.decoder.ShiftState;
import com.s.n.FlagState;

import org.jetbrains.annotations.NotNull;

public final class TlvRecord implements TlvEntry {
    /**
     * XORed into every char by decodeString; only its low 16 bits survive the char cast.
     */
    private static long xorKey = -7220469172228149025L;
    /**
     * Subtracted from each char in decodeShifted after the shift is added.
     */
    private static int offset = 142;
    private static int cursor = 1;
    private static int slot;
    @NotNull
    private final BerTlv tlv;
    @NotNull
    private final byte[] firstBytes;

    @NotNull
    private final byte[] secondBytes;

    public TlvRecord(@NotNull BerTlv berTlv) {
        super();
        try {
            TextUtils.indexOf("", "");
            tlv = berTlv;
            byte[] first;
            try {
                Object[] className = new Object[1];
                decodeString("", 4126 - ImageFormat.getBitsPerPixel(0), className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                int length = 7 - TextUtils.indexOf("", '0');
                int rotation = ExpandableListView.getPackedPositionChild(0L) + 3;
                int shift = 246 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] methodName = new Object[1];
                decodeShifted(length, rotation, true, "", shift, methodName);
                // invoke(berTlv, null) calls the no-argument method on the wrapped object; its
                // array becomes firstBytes, which getValue later returns.
                first = (byte[]) type.getMethod(((String) methodName[0]).intern(), (Class[]) null).invoke(berTlv, (Object[]) null);
            } catch (Throwable throwable) {
                // InvocationTargetException is unwrapped so that the exception thrown by the
                // target method is what propagates.
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            AudioTrack.getMinVolume();
            TextUtils.indexOf("", "", 0);
            ExpandableListView.getPackedPositionChild(0L);
            this.firstBytes = first;
            byte[] second;
            try {
                Object[] className = new Object[1];
                decodeString("", 4126 - TextUtils.lastIndexOf("", '0', 0), className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                Object[] methodName = new Object[1];
                decodeString("", View.MeasureSpec.getSize(0) + 64627, methodName);
                second = (byte[]) type.getMethod(((String) methodName[0]).intern(), (Class[]) null).invoke(berTlv, (Object[]) null);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            View.resolveSizeAndState(0, 0, 0);
            KeyEvent.getDeadChar(0, 0);
            Gravity.getAbsoluteGravity(0, 0);
            this.secondBytes = second;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked reflection exceptions leave the constructor without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public final String readString() {
        try {
            // From cursor 1, next is 86, which is even, so the reflective call runs and slot ends
            // at (1 + 65) % 128 = 66.
            int next = cursor + 85;
            slot = next % 128;
            if (next % 2 == 0) {
                String value;
                try {
                    Object[] className = new Object[1];
                    decodeString("", 4127 - (KeyEvent.getMaxKeyCode() >> 16), className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    long elapsed = SystemClock.elapsedRealtimeNanos();
                    Object[] methodName = new Object[1];
                    decodeString("", 42410 - Long.signum(elapsed), methodName);
                    // The method is looked up on the decoded class and invoked on the stored tlv
                    // with no arguments, and its result is cast to String.
                    value = (String) type.getMethod(((String) methodName[0]).intern(), (Class[]) null).invoke(tlv, (Object[]) null);
                } catch (Throwable throwable) {
                    throw throwable.getCause() != null ? throwable.getCause() : throwable;
                }
                ViewConfiguration.getKeyRepeatDelay();
                slot = (cursor + 65) % 128;
                return value;
            }
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public final String readHex() {
        try {
            // With slot at its default 0, next is 75, which is odd, so cursor becomes 75 and slot
            // becomes 88. The later check, 75 + 49 = 124, is even, so the hex text is returned.
            int next = slot + 75;
            int position = next % 128;
            cursor = position;
            if (next % 2 != 0) {
                position += 13;
                slot = position % 128;
                Tag tag;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] className = new Object[1];
                    decodeString("", 4128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    Object[] methodName = new Object[1];
                    decodeString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 43649, methodName);
                    tag = (Tag) type.getMethod(((String) methodName[0]).intern(), (Class[]) null).invoke(tlv, (Object[]) null);
                } catch (Throwable throwable) {
                    throw throwable.getCause() != null ? throwable.getCause() : throwable;
                }
                // The Tag obtained by reflection supplies the returned text through toHexString.
                final String hex = tag.toHexString();
                View.resolveSizeAndState(0, 0, 0);
                int check = cursor + 49;
                slot = check % 128;
                if (check % 2 == 0) {
                    return hex;
                }
                throw null;
            }
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public final byte[] getFirstBytes() {
        // From slot 0, cursor becomes 23 and slot becomes (23 + 1) % 128 = 24.
        int next = slot + 23;
        cursor = next % 128;
        byte[] bytes = this.firstBytes;
        slot = (cursor + 1) % 128;
        return bytes;
    }

    /** The value bytes of the data object. */
    @NotNull
    @Override
    public final byte[] getValue() {
        // Returns the same array as getFirstBytes, so both counters move as in that call.
        return getFirstBytes();
    }

    @NotNull
    @Override
    public final byte[] getSecondBytes() {
        int current = slot;
        // Only cursor changes here, ending at (slot + 87) % 128; slot keeps its value.
        cursor = (current + 39) % 128;
        byte[] bytes = this.secondBytes;
        cursor = (current + 87) % 128;
        return bytes;
    }

    // Restores an obfuscated string by XOR-ing each char with a position-dependent key.
    private static void decodeString(String cacheKey, int decoderId, Object[] output) {
        char[] chars;
        if (cacheKey != null) {
            chars = cacheKey.toCharArray();
        }
        else
        {
            chars = null;
        }
        final String result;

        // FlagState keeps key and index in shared static fields, so the loop runs under its lock.
        synchronized(FlagState.lock)
        {
            FlagState.key = decoderId;
            final char[] decoded = new char[chars.length];
            FlagState.index = 0;
            while (FlagState.index < chars.length)
            {
                // Each char is XORed with key * index and with xorKey, and the result is cut to 16
                // bits. At index 0 only xorKey acts; with key 10, the char at index 3 is also
                // XORed with 30.
                decoded[FlagState.index] = (char)(chars[FlagState.index] ^ FlagState.key * FlagState.index ^ xorKey);
                FlagState.index++;
            }
            result = new String(decoded);
        }

        output[0] = result;
    }

    // Restores an obfuscated string by shifting, rotating and optionally reversing its chars.
    private static void decodeShifted(int base, int modulus, boolean invert, String cacheKey, int shift, Object[] output) {
        char[] buffer;
        if (cacheKey != null) {
            buffer = cacheKey.toCharArray();
        } else {
            buffer = null;
        }
        String result;
        synchronized (ShiftState.lock) {
            // Only the first base chars of buffer are read, so buffer must be at least base long.
            char[] shifted = new char[base];
            ShiftState.index = 0;
            while (ShiftState.index < base) {
                ShiftState.current = buffer[ShiftState.index];
                // Each char has shift added and offset subtracted, wrapping within 16 bits; for
                // example, a shift of 150 with offset 142 raises every char by 8.
                shifted[ShiftState.index] = (char)(ShiftState.current + shift);
                shifted[ShiftState.index] -= offset;

                ShiftState.index++;
            }
            // Rotates left by modulus: with base 5 and modulus 2, "abcde" becomes "cdeab". modulus
            // must not exceed base.
            if (modulus > 0) {
                ShiftState.rotation = modulus;
                char[] copy = new char[base];
                System.arraycopy(shifted, 0, copy, 0, base);
                // The first rotation chars go to the end, and the next copy moves the rest to the
                // front; copy keeps the original order while shifted is rewritten.
                System.arraycopy(copy, 0, shifted, base - ShiftState.rotation, ShiftState.rotation);
                int rotation = ShiftState.rotation;
                System.arraycopy(copy, rotation, shifted, 0, base - rotation);
            }
            // Reversal runs after the rotation, so "cdeab" becomes "baedc".
            if (invert) {
                char[] reversed = new char[base];
                ShiftState.index = 0;
                while (ShiftState.index < base) {
                    reversed[ShiftState.index] = shifted[base - ShiftState.index - 1];

                    ShiftState.index++;
                }
                shifted = reversed;
            }
            result = new String(shifted);
        }
        output[0] = result;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, pass through unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
