/*
 * Pairs an amount in minor units with a currency. A string-code constructor falls back to USD only
 * for blank codes.
 */
package com.stripe.jvmcore.currency

import com.neovisionaries.i18n.CurrencyCode
import java.util.Locale

data class Amount(
    val value: Long,
    val currency: CurrencyCode,
) {
    @Throws(IllegalArgumentException::class)
    constructor(value: Long, currencyCode: String) : this(
        value = value,
        currency = when {
            // A non-blank unknown code throws instead of defaulting to USD.
            currencyCode.isNotBlank() ->
                CurrencyCode.getByCodeIgnoreCase(currencyCode)
                    ?: throw IllegalArgumentException("Unsupported currency $currencyCode")

            else -> CurrencyCode.USD
        },
    )

    /**
     * For example, EUR gives "eur". Locale.US keeps this independent of the device locale.
     */
    val currencyCode get() = currency.name.lowercase(Locale.US)
}
