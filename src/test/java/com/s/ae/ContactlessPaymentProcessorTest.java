package com.s.ae;

import static org.junit.Assert.assertThrows;

import com.s.ad.TransactionHandlerBuilder;
import com.s.ad.TransactionHandlerFactoryImpl;
import com.sdk.emv.TerminalContext;
import com.sdk.emv.TerminalData;
import com.sdk.transaction.Transaction;
import com.stripe.jvmcore.currency.Amount;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactlessPaymentProcessorTest {
    @Test
    public void orchestrationStopsAtTheStrippedReaderConfig() {
        ContactlessPaymentProcessor processor = new ContactlessPaymentProcessor(new CardCommunicationProvider() {
        }, TransactionHandlerFactoryImpl.create(TransactionHandlerBuilder.create(() -> "listener", () -> "EUR")).get(),
                RuntimeEnvironment.getApplication());
        // The server-config check loads ReaderConfigs, whose name table was emptied
        assertThrows(LinkageError.class, () -> processor.process(new Transaction(new Amount(1500L, "EUR"), "00"),
                new TerminalContext(new TerminalData(new byte[0])), null));
    }
}
