/*
 * Warning-level logging under one shared short tag.
 */
package com.alrolio.utilities

import android.util.Log

private const val TAG = "Wix"

fun logw(msg: String) {
    Log.w(TAG, msg)
}
