/*
 * Runs one contactless payment in three steps: fill the shared TagStore with transaction data, let
 * the TransactionManager drive the card through the provider, then turn the resulting
 * TransactionState into the returned result via the handler factory. The tag step uses a
 * ServerConfigPaymentHandler when billing is enabled and a contactless combination exists, and
 * otherwise DefaultPaymentHandler's fixed values. Tags are written before the card session is
 * processed.
 */
package com.s.ae;

import android.content.Context;
import android.os.Parcelable;

import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.s.aa.ModeConstants;
import com.sdk.emv.TerminalContext;
import com.s.emv.CardChannel;
import com.s.emv.TransactionManager;
import com.s.emv.TransactionState;
import com.sdk.payment.PaymentProcessor;
import com.s.ad.TransactionHandlerFactory;
import com.app.trace.ReaderConfigs;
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
    private final TransactionHandlerFactory canHandler;
    /**
     * Fetched once from the context in the constructor and never reassigned afterwards.
     */
    @NotNull
    private TransactionManager kernelProvider;

    public ContactlessPaymentProcessor(@NotNull CardCommunicationProvider provider, @NotNull TransactionHandlerFactory reader, @NotNull Context context) {
        this.provider = provider;
        canHandler = reader;
        kernelProvider = TransactionManager.getInstance(context);
    }

    /**
     * Suspend-style signature: the continuation is not used, and the result is returned directly.
     * Reflection exceptions from the server-config handler propagate to the caller.
     */
    @Override
    @Nullable
    public final Object process(@NotNull Transaction transaction, @NotNull TerminalContext paymentHandler, @NotNull Continuation<? super Parcelable> continuation) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {

        //Resolve transaction handler
        final PaymentHandler transactionHandler;
        ReaderConfigs clientConfig = ReaderConfigs.INSTANCE;
        ModeConstants mode = ModeConstants.CONTACTLESS;
        ContactlessCombination combination = ReaderConfigs.findCombination(mode);
        if (ReaderConfigs.isBillingEnabled() && combination != null) {
            transactionHandler = new ServerConfigPaymentHandler(combination);
        } else {
            // Only logs when billing is on but no combination was found; with billing off the
            // default handler is used silently.
            if (ReaderConfigs.isBillingEnabled()) {
                ServiceLogger logger = ServiceLogger.INSTANCE;
                ServiceLogger.logInfo("Server configs enabled, but no " + mode + " config found.");
            }
            transactionHandler = null;
        }

        (transactionHandler != null ? transactionHandler : DefaultPaymentHandler.INSTANCE).buildMessage(transaction, paymentHandler);

        // The provider must also be a CardChannel, or this cast throws ClassCastException.
        TransactionState session = kernelProvider.process((CardChannel) provider);
        TransactionHandlerFactory canCommand = canHandler;

        return canCommand.create(session).getResult();
    }
}
