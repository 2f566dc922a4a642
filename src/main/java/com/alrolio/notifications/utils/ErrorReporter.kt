/*
 * Writes a failure to the error log as one line of error type, message, optional extra note and
 * payload, with the stack trace.
 */
package com.alrolio.notifications.utils

import android.util.Log

/**
 * Reports notification failures; they are written to the log with the payload they concern.
 */
object ErrorReporter {
    private const val TAG = "WixNotificationsError"

    fun reportError(
        message: String,
        payload: String,
        errorType: String,
        throwable: Throwable,
        additionalMessage: String? = null
    ) {
        // For example, "retry" becomes " (retry)", and null adds nothing.
        val details = if (additionalMessage == null) "" else " ($additionalMessage)"
        Log.e(TAG, "$errorType: $message$details; payload: $payload", throwable)
    }
}
