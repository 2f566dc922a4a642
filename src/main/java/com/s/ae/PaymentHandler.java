/*
 * Contract for writing a transaction's tags into the shared TagStore; implementations may throw
 * reflection exceptions, which process passes on.
 */
package com.s.ae;

import com.sdk.emv.TerminalContext;
import com.s.emv.TagStore;
import com.sdk.transaction.Transaction;

import org.jetbrains.annotations.NotNull;

public interface PaymentHandler {
    @NotNull
    TagStore buildMessage(@NotNull Transaction transaction, @NotNull TerminalContext handler) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}
