/*
 * Debug-level logging of notification steps under one fixed tag.
 */
package com.alrolio.notifications.utils

import android.util.Log

private const val TAG = "WixNotifications"

fun logNotification(msg: String) {
    Log.d(TAG, msg)
}
