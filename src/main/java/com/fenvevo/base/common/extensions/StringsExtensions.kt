/*
 * String checks for link schemes, plus a helper that turns non-breaking spaces into ordinary
 * spaces.
 */
package com.fenvevo.base.common.extensions

fun String.isHttpUrl(): Boolean {
    val regex = "^http[s]*://".toRegex()
    return regex.containsMatchIn(this)
}

fun String.isMailtoUrl(): Boolean {
    return this.startsWith(prefix = MAILTO_START)
}

fun String.isSmsUrl(): Boolean {
    return this.startsWith(SMS_START)
}

fun String.replaceNonBreakingSpaceForSpaceString(): String {
    return this.replace(oldValue = "\u00A0", newValue = " ")
}

private const val MAILTO_START = "mailto:"
private const val SMS_START = "sms://"
