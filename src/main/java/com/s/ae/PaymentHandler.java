package com.s.ae;

import com.sdk.emv.TerminalContext;
import com.sdk.kernel.KernelData;
import com.sdk.transaction.Transaction;

import org.jetbrains.annotations.NotNull;

public interface PaymentHandler {
    @NotNull
    KernelData buildMessage(@NotNull Transaction transaction, @NotNull TerminalContext handler) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}
