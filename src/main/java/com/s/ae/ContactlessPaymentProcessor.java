package com.s.ae;

import android.content.Context;
import android.os.Parcelable;

import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.s.aa.ModeConstants;
import com.sdk.emv.TerminalContext;
import com.sdk.kernel.CardConnection;
import com.sdk.kernel.KernelProvider;
import com.sdk.kernel.KernelSession;
import com.sdk.payment.PaymentProcessor;
import com.sdk.reader.CardReader;
import com.sdk.trace.ClientConfig;
import com.app.trace.ServiceLogger;
import com.sdk.transaction.Transaction;
import com.stripe.proto.model.config.ContactlessCombination;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContactlessPaymentProcessor implements PaymentProcessor {
    @NotNull
    private final CardCommunicationProvider provider;
    @NotNull
    private final CardReader canHandler;
    @NotNull
    private KernelProvider kernelProvider;

    public ContactlessPaymentProcessor(@NotNull CardCommunicationProvider provider, @NotNull CardReader reader, @NotNull Context context) {
        this.provider = provider;
        canHandler = reader;
        kernelProvider = KernelProvider.from(context);
    }

    @Override
    @Nullable
    public final Object process(@NotNull Transaction transaction, @NotNull TerminalContext paymentHandler, @NotNull Continuation<? super Parcelable> continuation) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {

        //Resolve transaction handler
        final PaymentHandler transactionHandler;
        ClientConfig clientConfig = ClientConfig.INSTANCE;
        ModeConstants mode = ModeConstants.CONTACTLESS;
        ContactlessCombination combination = ClientConfig.findCombination(mode);
        if (ClientConfig.isServerConfigEnabled() && combination != null) {
            transactionHandler = new ServerConfigPaymentHandler(combination);
        } else {
            if (ClientConfig.isServerConfigEnabled()) {
                ServiceLogger logger = ServiceLogger.INSTANCE;
                ServiceLogger.logInfo("Server configs enabled, but no " + mode + " config found.");
            }
            transactionHandler = null;
        }

        (transactionHandler != null ? transactionHandler : DefaultPaymentHandler.INSTANCE).buildMessage(transaction, paymentHandler);

        KernelSession session = kernelProvider.open((CardConnection) provider);
        CardReader canCommand = canHandler;

        return canCommand.process(session).getResult();
    }
}
