package com.s.ad;

/**
 * Holds the object it is created for together with the three values its factory supplies.
 */
public final class AccountVault {
    private final Object owner;
    private final Object seed;
    private final Object material;
    private final Object extra;

    public AccountVault(Object owner, Object seed, Object material, Object extra) {
        this.owner = owner;
        this.seed = seed;
        this.material = material;
        this.extra = extra;
    }
}
