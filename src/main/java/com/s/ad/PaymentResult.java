package com.s.ad;

/**
 * The result handed back for a kernel outcome: the mapped message and the two values the factory
 * supplies with it.
 */
public final class PaymentResult {
    private final OutcomeMessage message;
    private final Object seed;
    private final Object phi;

    public PaymentResult(OutcomeMessage message, Object seed, Object phi) {
        this.message = message;
        this.seed = seed;
        this.phi = phi;
    }

    public OutcomeMessage getMessage() {
        return message;
    }
}
