/*
 * Keeps an app-wide light or dark override in shared preferences and applies it through
 * AppCompatDelegate. loadAndApplyStyleOverride must be called first, because it opens the
 * preferences and applies the saved value. Until then sharedPrefs is null: overrideStyle still
 * changes the night mode but saves nothing, and getOverrideStyle returns default.
 */
package com.alrolio.nativecomponents.interfacestyle

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

object InterfaceStylePreferences {
    private var sharedPrefs: SharedPreferences? = null

    fun loadAndApplyStyleOverride(context: Context) {
        sharedPrefs = context.getSharedPreferences(
            "InterfaceStyleSharedPreferences",
            Context.MODE_PRIVATE
        )

        val styleOverride = sharedPrefs?.getString("interfaceStyleOverride", null)

        applyStyleOverride(styleOverride)
    }

    fun overrideStyle(style: String) {
        // Any other value, such as default, removes the saved key and maps to following the
        // system.
        if (style == "light" || style == "dark") {
            sharedPrefs?.edit()?.putString("interfaceStyleOverride", style)?.commit()
        } else {
            sharedPrefs?.edit()?.remove("interfaceStyleOverride")?.commit()
        }

        applyStyleOverride(style)
    }
    
    /**
     * Returns default when the preferences are not loaded yet or when no override is stored.
     */
    fun getOverrideStyle(): String = sharedPrefs?.getString("interfaceStyleOverride", "default") ?: "default"

    /**
     * A null style, which comes from a missing saved value, also maps to following the system.
     */
    private fun applyStyleOverride(style: String?) {
        AppCompatDelegate.setDefaultNightMode(
            when (style) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
