/*
 * Fills the shared TagStore with the transaction's amount, currency code, type code and terminal
 * data plus fixed defaults, for use when no server combination applies; it is a stateless
 * singleton reached through INSTANCE.
 */
package com.s.ae;

import com.s.aa.ByteUtils;
import com.sdk.emv.TerminalContext;
import com.s.emv.TagStore;
import com.sdk.transaction.Transaction;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Fallback handler used when no server-provided contactless combination is available.
 */
@kotlin.Deprecated(message = "This implementation is being removed in a future release.")
public final class DefaultPaymentHandler implements PaymentHandler {
    @NotNull
    public static final DefaultPaymentHandler INSTANCE = new DefaultPaymentHandler();

    @Override
    @NotNull
    public final TagStore buildMessage(@NotNull Transaction transaction, @NotNull TerminalContext paymentHandler) {
        TagStore msg = TagStore.getInstance();
        Map<String, byte[]> data = msg.getTags();

        long value = transaction.getAmount().getValue();
        data.put("", ByteUtils.packDecimal(value, 6));

        data.put("", ByteUtils.packDecimal(transaction.getAmount().getCurrency().getNumeric(), 2));

        // One empty array is reused for several entries, so they all share the same instance.
        byte[] cryptogram = new byte[] {};

        data.put("", cryptogram);

        data.put("", cryptogram);

        // The type code must be a decimal string; Long.parseLong throws NumberFormatException
        // otherwise.
        data.put("", ByteUtils.packDecimal(Long.parseLong(transaction.getTypeCode()), 2));

        data.put("", cryptogram);

        data.put("", cryptogram);

        data.put("", TagDefaults.value());

        data.put("", cryptogram);

        // The same fixed twelve-nines value the server-config handler packs when its combination
        // has no value.
        data.put("", ByteUtils.packDecimal(999999999999L, 6));

        data.put("", paymentHandler.getTerminalData().toBytes());

        return TagStore.getInstance();
    }

    private DefaultPaymentHandler() {
    }
}
