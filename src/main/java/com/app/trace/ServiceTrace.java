/*
 * Records an application trace under the fixed service name CotsService, carrying the caller's
 * message.
 */
package com.app.trace;

import com.stripe.jvmcore.loggingmodels.ApplicationTrace;

import org.jetbrains.annotations.NotNull;

public final class ServiceTrace extends ApplicationTrace {
    
    public ServiceTrace(@NotNull String message) {
        super("CotsService", message, null, 4, null);
    }
}
