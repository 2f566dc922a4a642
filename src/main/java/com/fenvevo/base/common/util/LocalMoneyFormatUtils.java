/*
 * A holder of currency lookups backed by java.util.Currency that cannot be instantiated.
 */
package com.fenvevo.base.common.util;

import java.util.Currency;

/**
 * Currency facts used to format amounts.
 */
public final class LocalMoneyFormatUtils {
    private LocalMoneyFormatUtils() {
    }

    /**
     * Number of minor-unit digits of the ISO 4217 currency, e.g. 2 for EUR and 0 for JPY; an
     * unknown code throws IllegalArgumentException.
     */
    public static int getDecimalPlaces(String currencyCode) {
        // Pseudo-currencies such as XXX return -1 rather than a digit count, and a null code
        // throws NullPointerException.
        return Currency.getInstance(currencyCode).getDefaultFractionDigits();
    }
}
