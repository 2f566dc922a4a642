/*
 * An immutable wrapper of an Android Context; getContext returns exactly the instance the
 * constructor received, null included.
 */
package com.app.trace;

import android.content.Context;

/**
 * The context of the running COTS service, handed to its message handler.
 */
public final class ServiceContext {
    private final Context context;

    public ServiceContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
