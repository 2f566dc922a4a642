package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Formats the decimal value using decimal places for the given [currencyCode]. Returns null in case
 * of an error.
 */
fun BigDecimal.formatAmountDecimal(currencyCode: String): String? {
    return runCatching {
        // Any failure, including an unknown currency code, is turned into null by runCatching.
        formatAmountDecimal(LocalMoneyFormatUtils.getDecimalPlaces(currencyCode))
    }.getOrNull()
}

/**
 * Parses a String as a BigDecimal. Returns null in case of an error.
 */
@Suppress("SwallowedException")
fun String.parseBigDecimal(): BigDecimal? {
    // Uses the default locale, so "1,5" parses as 1.5 only where comma is the decimal separator.
    return runCatching {
        (NumberFormat.getInstance() as DecimalFormat).apply {
            // Without this, parse returns Long or Double and the cast to BigDecimal would fail,
            // yielding null.
            isParseBigDecimal = true
        }.parse(this) as BigDecimal
    }.getOrNull()
}

/**
 * Formats the decimal value based on the given [decimalPlaces]
 */
fun BigDecimal.formatAmountDecimal(decimalPlaces: Int): String {
    return NumberFormat.getInstance()
        .apply {
            isGroupingUsed = false
            // Equal min and max force exactly decimalPlaces digits, e.g. 2 gives 1.5 -> "1.50" and
            // 1.005 rounds half-even to "1.00".
            minimumFractionDigits = decimalPlaces
            maximumFractionDigits = decimalPlaces
        }.format(this)
}
