package com.s.ae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.s.ad.TransactionHandlerBuilder;
import com.s.ad.TransactionHandlerFactory;
import com.s.ad.TransactionHandlerFactoryImpl;
import com.s.emv.TagStore;
import com.s.emv.TestCard;
import com.s.emv.TransactionManager;
import com.sdk.emv.TerminalContext;
import com.sdk.emv.TerminalData;
import com.sdk.transaction.Transaction;
import com.stripe.jvmcore.currency.Amount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TagBuildingTest {
    @Test
    public void strippedTagKeysCollapseIntoOneEntryAndTheKernelAborts() {
        HashMap<String, byte[]> tags = TagStore.getInstance().getTags();
        tags.clear();
        byte[] terminalData = {0x22, 0x60, 0x08};
        TagStore built = DefaultPaymentHandler.INSTANCE.buildMessage(new Transaction(new Amount(1500L, "EUR"), "00"),
                new TerminalContext(new TerminalData(terminalData)));

        assertSame(TagStore.getInstance(), built);
        // Every tag key is the empty string, so the last value written is all that is left
        assertEquals(1, tags.size());
        assertArrayEquals(terminalData, tags.get(""));

        // The kernel then finds no amount: the transaction aborts, and the handler hands that back
        TransactionHandlerFactory handlers = TransactionHandlerFactoryImpl.create(
                TransactionHandlerBuilder.create(() -> "listener", () -> "EUR")).get();
        Bundle result = (Bundle) handlers.create(TransactionManager.getInstance(RuntimeEnvironment.getApplication())
                .process(new TestCard())).getResult();
        assertEquals("ABORTED", result.getString("status"));
    }

    @Test
    public void typeCodeMustBeDecimal() {
        org.junit.Assert.assertThrows(NumberFormatException.class, () -> DefaultPaymentHandler.INSTANCE.buildMessage(
                new Transaction(new Amount(1L, "USD"), "refund"), new TerminalContext(new TerminalData(new byte[0]))));
    }
}
