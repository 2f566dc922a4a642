/*
 * Wraps a single outcome status from the nested enum; it is set once at construction and read
 * through getStatus.
 */
package com.sylatix.terminalsdk.objects;

public final class OutcomeParameterSet {
    public enum Status { APPROVED, DECLINED, ONLINE_REQUEST, END_APPLICATION, SELECT_NEXT, TRY_AGAIN, NA }

    private final Status status;

    public OutcomeParameterSet(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
