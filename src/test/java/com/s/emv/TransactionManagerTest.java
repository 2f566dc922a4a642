/*
 * Drives TransactionManager.process against TestCard doubles under Robolectric and checks the
 * outcome status, the card tags read back, the kernel's reserved tags, and the bytes sent to the
 * card. setUp seeds the TagStore before each test. The store holds the terminal-side values, with
 * the amount under 9F02 and the currency under 5F2A. Every process call therefore starts from the
 * same amount and currency.
 */
package com.s.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {
    private TransactionManager manager;

    @Before
    public void setUp() {
        manager = TransactionManager.getInstance(RuntimeEnvironment.getApplication());
        HashMap<String, byte[]> tags = TagStore.getInstance().getTags();
        // process reads this same store, which is why removing 9F02 later makes it abort. Clearing
        // it first keeps tags from an earlier test out of this one.
        tags.clear();
        tags.put("9F02", TestCard.hex("000000001500"));
        tags.put("009C", new byte[]{0});
        tags.put("5F2A", TestCard.hex("0978"));
        tags.put("9F66", TestCard.hex("36004000"));
    }

    @Test
    public void visaCardCompletesAndItsDataComesBack() {
        TestCard card = new TestCard();
        TransactionState state = manager.process(card);

        assertEquals(TransactionOutcome.COMPLETED, state.getStatus());
        HashMap<String, byte[]> tags = state.getTags();
        assertArrayEquals(TestCard.PAN, tags.get("5A"));
        assertArrayEquals(TestCard.hex("1122334455667788"), tags.get("9F26"));
        // The kernel's own keys go to the reserved map: the CVM as a TLV, the default reader limit
        assertArrayEquals(TestCard.hex("DF0301" + "1F"), state.reservedTags.get("DF03"));
        assertArrayEquals(TestCard.hex("999999999999"), state.reservedTags.get("DF01"));
        // The amount and currency went to the card in the PDOL order
        byte[] gpo = card.commands.get(2);
        // copyOfRange excludes its end index. Bytes 11 to 16 are the six amount bytes seeded under
        // 9F02, and bytes 21 and 22 are the two currency bytes under 5F2A.
        assertArrayEquals(TestCard.hex("000000001500"), java.util.Arrays.copyOfRange(gpo, 11, 17));
        assertArrayEquals(TestCard.hex("0978"), java.util.Arrays.copyOfRange(gpo, 21, 23));
        assertArrayEquals(TestCard.hex("9000"), state.statusWord);
        // The state keeps the last command sent to the card, and the status word that answered it.
        assertArrayEquals(card.commands.get(card.commands.size() - 1), state.command);
    }

    @Test
    public void outcomesFollowTheCard() {
        TestCard declining = new TestCard();
        // With cryptogramInfo set to zero, the card declines and process reports DECLINED.
        declining.cryptogramInfo = 0x00;
        assertEquals(TransactionOutcome.DECLINED, manager.process(declining).getStatus());

        TestCard signing = new TestCard();
        // Changing only the card's ctq still completes, but the CVM kept in DF03 becomes 1E
        // instead of 1F.
        signing.ctq = TestCard.hex("4000");
        TransactionState signed = manager.process(signing);
        assertEquals(TransactionOutcome.COMPLETED, signed.getStatus());
        assertArrayEquals(TestCard.hex("DF03011E"), signed.reservedTags.get("DF03"));

        TestCard gone = new TestCard();
        // An absent card ends in SELECTAGAIN before any command reaches it, which the empty
        // command list confirms.
        gone.present = false;
        TransactionState retry = manager.process(gone);
        assertEquals(TransactionOutcome.SELECTAGAIN, retry.getStatus());
        assertTrue(gone.commands.isEmpty());

        TestCard noDirectory = new TestCard();
        // A card whose hasPpse is false aborts, rather than asking to be presented again.
        noDirectory.hasPpse = false;
        assertEquals(TransactionOutcome.ABORTED, manager.process(noDirectory).getStatus());
    }

    @Test
    public void missingAmountAbortsTheTransaction() {
        // setUp runs again before every test, so removing the amount here affects only this
        // process call.
        TagStore.getInstance().getTags().remove("9F02");
        assertEquals(TransactionOutcome.ABORTED, manager.process(new TestCard()).getStatus());
    }
}
