/*
 * Dagger-generated TransactionHandlerFactory that delegates each create call to a
 * TransactionHandlerBuilder, which supplies the injected dependencies. The static create wraps one
 * instance in an InstanceFactory, so the returned Provider hands out that same factory each time.
 */
package com.s.ad;

import com.s.emv.TransactionState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TransactionHandlerFactoryImpl implements TransactionHandlerFactory {
    private static int opState;
    private static int state = 1;
    /**
     * This one builder is shared by every handler this factory creates; it holds the providers
     * rather than their values.
     */
    private final TransactionHandlerBuilder builder;

    private TransactionHandlerFactoryImpl(TransactionHandlerBuilder paymentContractBuilder) {
        this.builder = paymentContractBuilder;
    }

    @Override
    public final TransactionHandler create(TransactionState transactionState) {
        int i = opState;
        int i1 = i & 53;
        int i2 = ((i ^ 53) | i1) << 1;
        int i3 = -((i | 53) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        state = i4 % 128;
        int i5 = i4 % 2;
        // The transaction state is passed through untouched, and the builder fetches fresh
        // listener and currency values from its providers for this call.
        TransactionHandler create = this.builder.create(transactionState);
        int i6 = opState;
        int i7 = (i6 & 29) + (i6 | 29);
        state = i7 % 128;
        int i8 = i7 % 2;
        return create;
    }

    public static Provider<TransactionHandlerFactory> create(TransactionHandlerBuilder paymentContractBuilder) {
        Factory create = InstanceFactory.create(new TransactionHandlerFactoryImpl(paymentContractBuilder));
        int i = opState + 49;
        state = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            return create;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
