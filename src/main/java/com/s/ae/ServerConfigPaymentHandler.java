/*
 * Builds the same tag set as the default handler but takes several values from a
 * ContactlessCombination given at construction. Some come from ConfigFields.findBytesField with a
 * per-entry default array argument; two numeric values are read by reflection from a nested object
 * of the combination, using class and field names produced by decode from the static encodedTable.
 * Each reflected value is a decimal string that is parsed and packed; a null nested object or null
 * string gives a fixed value instead, zero in 4 bytes or twelve nines in 6 bytes. The only
 * instance state is the combination; the table and SEED are shared statics.
 */
package com.s.ae;

import com.s.aa.ByteUtils;
import com.sdk.emv.ConfigFields;
import com.sdk.emv.TerminalContext;
import com.s.emv.TagStore;
import com.sdk.transaction.Transaction;
import com.stripe.proto.model.config.ContactlessCombination;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ServerConfigPaymentHandler implements PaymentHandler {
    @NotNull
    private final ContactlessCombination contactless;

    public ServerConfigPaymentHandler(@NotNull ContactlessCombination connect) {
        this.contactless = connect;
    }

    @Override
    @NotNull
    public final TagStore buildMessage(@NotNull Transaction transaction, @NotNull TerminalContext paymentHandler) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        TagStore msg = TagStore.getInstance();
        Map<String, byte[]> data = msg.getTags();

        long value = transaction.getAmount().getValue();
        data.put("", ByteUtils.packDecimal(value, 6));

        data.put("", ByteUtils.packDecimal(transaction.getAmount().getCurrency().getNumeric(), 2));

        ContactlessCombination contactless = this.contactless;
        data.put("", ConfigFields.findBytesField(contactless, "", new byte[]{(byte) 0}));

        data.put("", new byte[] {});

        data.put("", ByteUtils.packDecimal(Long.parseLong(transaction.getTypeCode()), 2));

        // Class and field names are decoded at runtime and read through reflection
        byte[] table = encodedTable;
        byte classKey = table[15];
        byte classSeed = table[30];
        Object[] classOut = new Object[1];
        decode(classKey, (short) (classKey | 0x60), classSeed, classOut);
        Class<?> cls = Class.forName((String) classOut[0]);
        int seed = SEED;
        byte fieldSeed = encodedTable[15];
        Object[] fieldOut = new Object[1];
        decode((byte) (seed >>> 1), (short) 147, fieldSeed, fieldOut);
        // getField finds only public fields; a null value here skips the inner lookup and packs
        // zero.
        Object obj = cls.getField((String) fieldOut[0]).get(contactless);
        byte[] packed;
        if (obj != null) {
            byte[] innerTable = encodedTable;
            byte innerClassKey = innerTable[11];
            short innerClassOffset = (short) innerTable[8];
            byte innerClassSeed = innerTable[30];
            Object[] innerClassOut = new Object[1];
            decode(innerClassKey, innerClassOffset, innerClassSeed, innerClassOut);
            Class<?> innerCls = Class.forName((String) innerClassOut[0]);
            byte innerFieldSeed = encodedTable[30];
            Object[] innerFieldOut = new Object[1];
            decode(29, (short) 45, innerFieldSeed, innerFieldOut);
            String text = (String) innerCls.getField((String) innerFieldOut[0]).get(obj);
            if (text != null) {
                // The text must be decimal, or parseLong throws NumberFormatException; the result
                // is packed into 4 bytes.
                packed = ByteUtils.packDecimal(Long.parseLong(text), 4);
            } else {
                packed = ByteUtils.packDecimal(0L, 4);
            }
        } else {
            packed = ByteUtils.packDecimal(0L, 4);
        }

        data.put("", packed);

        data.put("", ConfigFields.findBytesField(contactless, "", new byte[]{(byte) 33}));

        data.put("", ConfigFields.findBytesField(contactless, "", TagDefaults.value()));

        data.put("", new byte[] {});

        // Repeats the same outer class and field lookup as above, so the same field is read again;
        // only the inner field-name decode uses different table positions, 35 and 7.
        ContactlessCombination contactless2 = this.contactless;
        byte[] table2 = encodedTable;
        byte classKey2 = table2[15];
        byte classSeed2 = table2[30];
        Object[] classOut2 = new Object[1];
        decode(classKey2, (short) (classKey2 | 0x60), classSeed2, classOut2);
        Class<?> cls2 = Class.forName((String) classOut2[0]);
        byte fieldSeed2 = encodedTable[15];
        Object[] fieldOut2 = new Object[1];
        decode((byte) (seed >>> 1), (short) 147, fieldSeed2, fieldOut2);
        Object obj2 = cls2.getField((String) fieldOut2[0]).get(contactless2);
        byte[] packed2;
        if (obj2 != null) {
            byte[] innerTable = encodedTable;
            byte innerClassKey = innerTable[11];
            short innerClassOffset = (short) innerTable[8];
            byte innerClassSeed = innerTable[30];
            Object[] innerClassOut = new Object[1];
            decode(innerClassKey, innerClassOffset, innerClassSeed, innerClassOut);
            Class<?> innerCls = Class.forName((String) innerClassOut[0]);
            byte[] fieldTable = encodedTable;
            byte innerFieldKey = fieldTable[35];
            short innerFieldOffset = (short) fieldTable[7];
            byte innerFieldSeed = fieldTable[30];
            Object[] innerFieldOut = new Object[1];
            decode(innerFieldKey, innerFieldOffset, innerFieldSeed, innerFieldOut);
            String text = (String) innerCls.getField((String) innerFieldOut[0]).get(obj2);
            if (text != null) {
                // Packed into 6 bytes here, unlike the 4 bytes used for the first value.
                packed2 = ByteUtils.packDecimal(Long.parseLong(text), 6);
            } else {
                packed2 = ByteUtils.packDecimal(999999999999L, 6); // default when the combination has no value
            }
        } else {
            packed2 = ByteUtils.packDecimal(999999999999L, 6); // default when the combination has no value
        }

        data.put("", packed2);

        data.put("", paymentHandler.getTerminalData().toBytes());

        return TagStore.getInstance();
    }

    // Decodes a string from the encoded table and stores it in out[0]
    private static void decode(int lengthKey, short offset, int seedKey, Object[] out) {
        // Builds a string of 52 - lengthKey bytes: the first byte is 112 - seedKey * 13 cut to a
        // byte, and each later byte adds table[index] + 2 to the previous one, with index starting
        // at offset + 5 and rising by one. Example: lengthKey 50, seedKey 0, offset 0 gives two
        // bytes, 112 and 112 + table[5] + 2. new String(chars, 0) maps each byte to a char from 0
        // to 255.
        byte[] table = encodedTable;
        int current = 112 - seedKey * 13;
        int length = 52 - lengthKey;
        int index = offset + 4;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            current = index + last + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            chars[pos] = (byte) current;
            index++;
            int next = pos + 1;
            // The loop ends right after writing the last byte, so it reads length - 1 table
            // entries; a lengthKey of 52 or more gives an empty or negative length and an
            // exception.
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            current = current + table[index] + 2;
            pos = next;
        }
    }

    static {
        // SEED is 66, so seed >>> 1 in buildMessage passes 33 as the field-name length key.
        SEED = 66;
        encodedTable = new byte[]{};
    }

    private static byte[] encodedTable;
    public static final int SEED;
}
