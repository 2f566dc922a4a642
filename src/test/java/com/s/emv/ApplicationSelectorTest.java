/*
 * Checks how ApplicationSelector ranks directory entries by the low nibble of each entry's
 * priority value, with a missing or zero priority ranked last. It also checks how single entries
 * are found by tag.
 */
package com.s.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.app.transaction.TransactionContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSelectorTest {
    /**
     * Builds an entry with a one-byte tag; the values are given as ints so literals such as 0xA0
     * need no casts, and each is then narrowed to a byte.
     */
    private static TlvEntry entry(int tag, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        return new TlvEntry() {
            @Override
            public byte[] getSecondBytes() {
                return new byte[]{(byte) tag};
            }

            @Override
            public byte[] getValue() {
                return bytes;
            }
        };
    }

    @Test
    public void directoryEntriesSortByPriorityNibble() {
        List<TlvEntry> visa = Arrays.asList(entry(0x4F, 0xA0, 0, 0, 0, 0x03, 0x10, 0x10), entry(0x87, 0x02));
        List<TlvEntry> master = Arrays.asList(entry(0x87, 0x81), entry(0x4F, 0xA0, 0, 0, 0, 0x04, 0x10, 0x10));
        List<TlvEntry> unranked = Collections.singletonList(entry(0x4F, 0xA0, 0, 0, 0, 0x25));
        // Priority 0 means none given and ranks with a missing priority, last
        List<TlvEntry> zero = Arrays.asList(entry(0x87, 0x00), entry(0x4F, 0xA0));

        List<List<TlvEntry>> sorted = ApplicationSelector.sortBuilds(Arrays.asList(unranked, zero, visa, master));
        // master's priority 0x81 gives nibble 1 and visa's 0x02 gives nibble 2; unranked and zero
        // both rank as 15 and stay in their input order.
        assertEquals(Arrays.asList(master, visa, unranked, zero), sorted);

        // findBuild returns the very entry carrying the tag, and null when no entry in the list
        // has it.
        assertSame(visa.get(0), ApplicationSelector.findBuild(visa, EmvTag.APPLICATION_ID));
        assertNull(ApplicationSelector.findBuild(unranked, EmvTag.PRIORITY));
        assertEquals(1, ApplicationSelector.nibbleOf(master.get(0)));
        // An entry that is not a priority, here visa's application id entry, gives 15, the same as
        // null.
        assertEquals(15, ApplicationSelector.nibbleOf(visa.get(0)));
        assertEquals(15, ApplicationSelector.nibbleOf(null));
    }
}
