/*
 * Supplies a static default for PaymentFactory.process. A null marker delegates to process on the
 * given factory with both arguments null. Any other value ends in an UnsupportedOperationException
 * whose message is decoded from a character table.
 */
package com.s.ad;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.n.CounterState;

public final class PaymentFactoryDefaults {
    private static int opState;
    private static int state = 1;
    private static char[] encoded = {};
    private static long decodeKey = -8663598477073183462L;

    // Only a null marker is supported; anything else throws with a decoded message.
    public static PaymentResult processDefault(PaymentFactory paymentFactory, Object obj) {
        int i = opState + 71;
        state = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        if (obj == null) {
            // Both the reader outcome and the UI message id are passed as null, so the result
            // depends entirely on how this factory handles an empty outcome.
            PaymentResult result = paymentFactory.process(null, null);
            int i3 = opState + 121;
            state = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i3 = ExpandableListView.getPackedPositionGroup(0L) + 81;
        int i4 = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
        char c = (char) (ViewConfiguration.getTapTimeout() >> 16);
        Object[] out = new Object[1];
        decode(i3, i4, c, out);
        // The decoded text is interned and used as the exception message.
        String s = ((String) out[0]).intern();
        throw new UnsupportedOperationException(s);
    }

    // Decodes a string from the encoded table into out[0].
    private static void decode(int length, int offset, char mask, Object[] out) {
        String s;
        // The loop index lives in the shared static CounterState.position, which is reset to 0
        // here. Holding CounterState.lock keeps two concurrent decodes from overwriting each
        // other's index.
        synchronized (CounterState.lock) {
            char[] cs = new char[length];
            CounterState.position = 0;
            while (true) {
                int i2 = CounterState.position;
                if (i2 >= length) {
                    break;
                }
                // Each output char is the table char at offset plus the index, XORed with the
                // index times decodeKey and with mask, then narrowed to 16 bits.
                cs[i2] = (char) (int) (encoded[offset + i2] ^ i2 * decodeKey ^ mask);
                i2++;
                CounterState.position = i2;
            }
            s = new String(cs);
        }
        out[0] = s;
    }
}
