/*
 * Immutable holder of a trace's service, method and details; Log prints the service and method
 * when an operation starts and ends.
 */
package com.stripe.jvmcore.loggingmodels;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What an operation trace is about. Java subclasses call the defaults form, in which mask bit 2
 * leaves {@code details} at its default.
 */
public class ApplicationTrace {
    private final String service;
    private final String method;
    private final String details;

    public ApplicationTrace(String service, String method, String details) {
        this.service = service;
        this.method = method;
        this.details = details;
    }

    public ApplicationTrace(String service, String method, String details, int mask, DefaultConstructorMarker marker) {
        // Only the bit with value 4 matters: mask 4 or 5 turns details to null, and mask 0 keeps
        // it. The marker is ignored.
        this(service, method, (mask & 4) != 0 ? null : details);
    }

    public String getService() {
        return service;
    }

    public String getMethod() {
        return method;
    }

    public String getDetails() {
        return details;
    }
}
