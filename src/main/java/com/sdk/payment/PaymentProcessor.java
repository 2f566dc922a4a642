package com.sdk.payment;

import android.os.Parcelable;

import com.sdk.emv.TerminalContext;
import com.sdk.transaction.Transaction;

import kotlin.coroutines.Continuation;

/**
 * Runs a payment on a card and resumes with its result (a suspend function seen from Java).
 */
public interface PaymentProcessor {
    Object process(Transaction transaction, TerminalContext context, Continuation<? super Parcelable> continuation)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}
