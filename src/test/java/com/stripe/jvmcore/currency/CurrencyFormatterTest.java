/*
 * Checks CurrencyFormatter's text for amounts given in minor units, and Amount's handling of
 * currency codes.
 */
package com.stripe.jvmcore.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.neovisionaries.i18n.CurrencyCode;
import java.util.Locale;
import org.junit.Test;

public class CurrencyFormatterTest {
    private final CurrencyFormatter formatter = new CurrencyFormatter();

    @Test
    public void formatsMinorUnitsInTheCurrencyOfTheAmount() {
        // 1234 minor units of a two-decimal currency print as 12.34, and -5 prints as -0.05 with
        // the sign ahead of the symbol.
        assertEquals("$12.34", formatter.format(new Amount(1234, "usd"), Locale.US));
        assertEquals("-$0.05", formatter.format(-5, CurrencyCode.USD, Locale.US));
    }

    @Test
    public void unknownCodeFallsBackToPlainText() {
        // An unrecognised code is uppercased and written before the number, with the sign ahead of
        // both. The 2 sets the decimal places, so -1234 becomes 12.34.
        assertEquals("-XYZ 12.34", formatter.format(-1234, "xyz", 2, Locale.US));
    }

    @Test
    public void blankCodeMeansUsdAndUnknownCodeIsRefused() {
        // A blank code falls back to usd, while a code that is not a known currency makes the
        // constructor throw.
        assertEquals("usd", new Amount(5, " ").getCurrencyCode());
        assertThrows(IllegalArgumentException.class, () -> new Amount(5, "zzz"));
    }
}
