/*
 * Dagger assisted-factory contract that turns a TransactionState supplied at call time into a
 * TransactionHandler.
 */
package com.s.ad;

import com.s.emv.TransactionState;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface TransactionHandlerFactory {
    @NotNull
    TransactionHandler create(@NotNull TransactionState transactionState);
}
