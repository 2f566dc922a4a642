/*
 * Immutable outcome of a traced operation, made through success or one of the two failure
 * factories. Log.endOperation prints the outcome. For the error it uses errorMessage when that is
 * set, and otherwise the throwable's text.
 */
package com.stripe.jvmcore.loggingmodels;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How an operation trace ended. Java subclasses call the defaults form, in which mask bits 2 and 3
 * leave the message and details at their defaults.
 */
public class ApplicationTraceResult {
    public enum ApplicationTraceOutcome { SUCCESS, FAILURE }

    private final ApplicationTraceOutcome outcome;
    private final Throwable throwable;
    private final String errorMessage;
    private final String details;

    public ApplicationTraceResult(ApplicationTraceOutcome outcome, Throwable throwable, String errorMessage, String details) {
        this.outcome = outcome;
        this.throwable = throwable;
        this.errorMessage = errorMessage;
        this.details = details;
    }

    public ApplicationTraceResult(ApplicationTraceOutcome outcome, Throwable throwable, String errorMessage,
                                  String details, int mask, DefaultConstructorMarker marker) {
        // Bit 4 nulls errorMessage and bit 8 nulls details, so mask 12 nulls both. Outcome and
        // throwable always pass through, and the marker is ignored.
        this(outcome, throwable, (mask & 4) != 0 ? null : errorMessage, (mask & 8) != 0 ? null : details);
    }

    public static ApplicationTraceResult success() {
        return new ApplicationTraceResult(ApplicationTraceOutcome.SUCCESS, null, null, null);
    }

    public static ApplicationTraceResult failure(Throwable throwable) {
        // Copies the throwable's message, which may be null; Log then falls back to
        // throwable.toString(). A null throwable throws NullPointerException here.
        return new ApplicationTraceResult(ApplicationTraceOutcome.FAILURE, throwable, throwable.getMessage(), null);
    }

    public static ApplicationTraceResult failure(String errorMessage) {
        return new ApplicationTraceResult(ApplicationTraceOutcome.FAILURE, null, errorMessage, null);
    }

    public ApplicationTraceOutcome getOutcome() {
        return outcome;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDetails() {
        return details;
    }
}
