/*
 * Checks that DefaultPaymentHandler.buildMessage rejects a transaction whose type is not a decimal
 * number.
 */
package com.s.ae;

import com.sdk.emv.TerminalContext;
import com.sdk.emv.TerminalData;
import com.sdk.transaction.Transaction;
import com.stripe.jvmcore.currency.Amount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagBuildingTest {
    @Test
    public void typeCodeMustBeDecimal() {
        // The type "refund" cannot be parsed as a decimal number, so a NumberFormatException
        // escapes buildMessage.
        org.junit.Assert.assertThrows(NumberFormatException.class, () -> DefaultPaymentHandler.INSTANCE.buildMessage(
                new Transaction(new Amount(1L, "USD"), "refund"), new TerminalContext(new TerminalData(new byte[0]))));
    }
}
