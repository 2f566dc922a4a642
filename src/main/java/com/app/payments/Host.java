/*
 * Holds a cancel action; runCancel, visible only inside this package, runs it.
 */
package com.app.payments;

/**
 * The host of a payment screen: its cancel action runs when the screen's cancel button is clicked.
 */
public final class Host {
    private final Runnable cancel;

    public Host(Runnable cancel) {
        this.cancel = cancel;
    }

    /**
     * A null host throws NullPointerException.
     */
    static void runCancel(Host host) {
        host.cancel.run();
    }
}
