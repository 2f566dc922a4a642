/*
 * Formats minor-unit amounts as currency text. The CurrencyCode and Amount overloads pass the
 * currency's minor-unit count into the string overload. That overload shifts the decimal point,
 * formats the absolute value and prefixes the minus sign. It falls back to plain "CODE value" text
 * when Currency rejects the code.
 */
package com.stripe.jvmcore.currency

import com.neovisionaries.i18n.CurrencyCode
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class CurrencyFormatter @Inject constructor() {

    fun format(amount: Long, currency: CurrencyCode, locale: Locale? = null): String {
        return format(amount, currency.name, currency.minorUnit, locale)
    }

    fun format(amount: Amount, locale: Locale? = null): String {
        return format(amount.value, amount.currency, locale)
    }

    fun format(amount: Long, currencyCode: String, decimals: Int, locale: Locale? = null): String {
        // A negative count is clamped to zero, leaving the amount unscaled.
        val decimals = if (decimals >= 0) decimals else 0
        // For example, 12345 with 2 decimals becomes 123.45.
        val bigDecimal = BigDecimal.valueOf(amount).movePointLeft(decimals)
        val sign = if (bigDecimal.signum() == -1) "-" else "" // sign is prepended here; the absolute value is formatted

        return try {
            val fmt = when (locale) {
                null -> NumberFormat.getCurrencyInstance()
                else -> NumberFormat.getCurrencyInstance(locale)
            }
            fmt.currency = Currency.getInstance(currencyCode)
            sign + fmt.format(bigDecimal.abs())
        } catch (iae: IllegalArgumentException) {
            val currencyText = currencyCode.uppercase()
            "$sign$currencyText ${bigDecimal.abs()}"
        }
    }
}
