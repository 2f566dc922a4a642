/*
 * String get, put and remove over one private SharedPreferences file of the application context.
 */
package com.alrolio.persistency.preferences

import android.content.Context

/**
 * The app's own key-value settings, in one SharedPreferences file.
 */
class WixSharedPreferences(context: Context) {
    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Null when the key is absent.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        // apply updates memory at once and writes the file in the background.
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "WixSharedPreferences"
    }
}
