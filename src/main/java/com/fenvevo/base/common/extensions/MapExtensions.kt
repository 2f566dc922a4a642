/*
 * Copies each string entry into a new Bundle sized to the map's entry count.
 */
package com.fenvevo.base.common.extensions

import android.os.Bundle

internal fun Map<String, String>.toBundle(): Bundle {
    return Bundle(size).apply {
        for ((key, value) in this@toBundle) {
            putString(key, value)
        }
    }
}
