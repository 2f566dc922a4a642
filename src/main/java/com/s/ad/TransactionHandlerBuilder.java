/*
 * Dagger-generated builder for TransactionHandler that combines a per-call TransactionState with
 * two values pulled from injected providers. The static create only stores the providers. The
 * instance create fetches a value from each provider on every call and passes the three to the
 * TransactionHandler constructor through newInstance. Both providers are typed as Object, so the
 * handler receives those values untyped.
 */
package com.s.ad;

import com.s.emv.TransactionState;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TransactionHandlerBuilder {
    private static int opState;
    private static int state = 1;
    /**
     * The providers are held rather than their values, so each create call asks them again;
     * whether that yields new or shared objects depends on how they are bound.
     */
    private final Provider<Object> paymentListenerProvider;
    private final Provider<Object> currencyProvider;

    private TransactionHandlerBuilder(Provider<Object> provider, Provider<Object> provider2) {
        this.paymentListenerProvider = provider;
        this.currencyProvider = provider2;
    }

    public final TransactionHandler create(TransactionState transactionState) {
        int i = state + 117 - 1;
        int i1 = (i & ~0) + (i | 0xffffffff);
        opState = i1 % 128;
        TransactionHandler handler;
        if ((i1 % 2 != 0 ? 33 : 69) != 33) {
            // The listener provider is queried before the currency provider because Java evaluates
            // arguments left to right.
            handler = newInstance(transactionState, paymentListenerProvider.get(), currencyProvider.get());
        } else {
            handler = newInstance(transactionState, paymentListenerProvider.get(), currencyProvider.get());
            try {
                int i2 = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = opState;
        int i3 = (i2 & 0xe) + (i2 | 0xe);
        int i4 = ~i3 + ((i3 & ~0) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
        return handler;
    }

    /**
     * Only stores the two providers; nothing is fetched from them until a TransactionHandler is
     * created.
     */
    public static TransactionHandlerBuilder create(Provider<Object> provider, Provider<Object> provider2) {
        TransactionHandlerBuilder paymentContractBuilder = new TransactionHandlerBuilder(provider, provider2);
        int i = state + 111;
        opState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i1 = 28 / 0;
                return paymentContractBuilder;
            } catch (Throwable e) {
                throw e;
            }
        }
        return paymentContractBuilder;
    }

    /**
     * Passes the state, listener and currency to the TransactionHandler constructor in that same
     * order.
     */
    private static TransactionHandler newInstance(TransactionState transactionState, Object listener, Object currency) {
        TransactionHandler handler = new TransactionHandler(transactionState, listener, currency);
        int i = opState;
        int i1 = i & 1;
        int i2 = i1 + (i ^ 1 | i1);
        state = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int i3 = 57 / 0;
                return handler;
            } catch (Throwable e) {
                throw e;
            }
        }
        return handler;
    }
}
