package com.s.ad;

import android.os.Bundle;
import android.os.Parcelable;

import com.s.emv.TransactionOutcome;
import com.s.emv.TransactionState;

import java.util.Map;

/**
 * Hands a finished kernel session back as a Parcelable: its status name under "status" and each
 * result tag, keyed by its hex text.
 */
public final class TransactionHandler {
    private final TransactionState state;
    private final Object listener;
    private final Object currency;

    public TransactionHandler(TransactionState state, Object listener, Object currency) {
        this.state = state;
        this.listener = listener;
        this.currency = currency;
    }

    public Parcelable getResult() {
        Bundle result = new Bundle();
        TransactionOutcome status = state.getStatus();
        result.putString("status", status == null ? null : status.name());
        for (Map.Entry<String, byte[]> tag : state.getTags().entrySet()) {
            result.putByteArray(tag.getKey(), tag.getValue());
        }
        return result;
    }
}
