/*
 * Dagger-generated PaymentFactory that forwards payment creation to an AccountFactory. process
 * wraps the reader outcome in an OutcomeData, pairs it with the UI message id in an
 * OutcomeMessage, and passes that through createPayment. Both entry points therefore end in
 * AccountFactory.get. The static create returns a Provider built by InstanceFactory, which hands
 * out the one PaymentFlow it was given.
 */
package com.s.ad;

import com.sylatix.terminalsdk.objects.ReaderOutcome;
import com.sylatix.terminalsdk.objects.UserInterfaceData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

@DaggerGenerated
public final class PaymentFlow implements PaymentFactory {
    private static int factoryState;
    private static int state = 1;
    private final AccountFactory accountFactory;

    private PaymentFlow(AccountFactory accountFactory) {
        this.accountFactory = accountFactory;
    }

    /**
     * Builds a single PaymentFlow around the given AccountFactory. InstanceFactory wraps it so
     * that each get() on the Provider yields that same instance.
     */
    public static Provider<PaymentFactory> create(AccountFactory accountFactory) {
        Factory create = InstanceFactory.create(new PaymentFlow(accountFactory));
        int i = state;
        int i1 = i ^ 0x29;
        int i2 = -(-((i & 0x29) << 1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        factoryState = i3 % 128;
        if ((i3 % 2 != 0 ? 11 : 20) != 11) {
            return create;
        }
        try {
            int i4 = 80 / 0;
            return create;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final PaymentResult createPayment(OutcomeMessage message) {
        int i = factoryState;
        int i2 = ((i | 111) << 1) - (i ^ 111);
        state = i2 % 128;
        int i3 = i2 % 2;
        // The OutcomeMessage is passed on unchanged, and the result is whatever AccountFactory.get
        // returns for it.
        PaymentResult createStripe = this.accountFactory.get(message);
        int i4 = factoryState;
        int i5 = i4 & 63;
        int i6 = (((i4 ^ 63) | i5) << 1) - ~-((i4 | 63) & ~i5) - 1;
        state = i6 % 128;
        if ((i6 % 2 == 0 ? 11 : 40) != 40) {
            try {
                int i7 = 91 / 0;
                return createStripe;
            } catch (Throwable e) {
                throw e;
            }
        }
        return createStripe;
    }

    @Override
    @NotNull
    public final PaymentResult process(ReaderOutcome outcome, UserInterfaceData.UIRDMessageID id) {
        // A null outcome still yields a non-null OutcomeData whose four fields are null, so the
        // account factory receives a message object even then.
        PaymentResult result = createPayment(new OutcomeMessage(new OutcomeData(outcome), id));
        int i = state;
        int i1 = i & 0x75;
        int i2 = (i ^ 0x75 | i1) << 1;
        int i3 = -((i | 0x75) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        factoryState = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }
}
