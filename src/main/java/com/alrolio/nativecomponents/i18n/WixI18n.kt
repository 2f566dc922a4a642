/*
 * Saves a forced right-to-left flag in a private preferences file. It can report whether the flag
 * was ever saved and what its value is, which is false when unset.
 */
package com.alrolio.nativecomponents.i18n

import android.content.Context

object WixI18n {
    private const val KEY_FORCE_RTL = "RTL"

    fun saveRTL(context: Context, forceRTL: Boolean) {
        // commit writes synchronously, so the value is on disk before this call returns.
        context.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE).edit().putBoolean(KEY_FORCE_RTL, forceRTL).commit()
    }

    fun hasRTL(context: Context): Boolean {
        return context.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE).contains(KEY_FORCE_RTL)
    }

    fun isRTL(context: Context): Boolean {
        return context.getSharedPreferences("WixRTLModule", Context.MODE_PRIVATE).getBoolean(KEY_FORCE_RTL, false)
    }
}
