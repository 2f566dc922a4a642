/*
 * Opens a SharedPreferences file by name in private mode and wraps it in a PreferenceStorage.
 * Reads pass straight through to SharedPreferences. Each write or removal opens its own editor and
 * calls apply, so the in-memory value changes at once while the disk write is queued.
 */
package com.fenvevo.base.common.storage

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

/**
 * Creates preference storage instances automatically
 */
class PreferenceStorageBuilder @Inject constructor(private val context: Context) {

    /**
     * Create a new [PreferenceStorage] instance located in the [fileName] file
     */
    fun build(fileName: String): PreferenceStorage {
        // Calling build twice with the same fileName gives two wrappers over the same stored data.
        return SharedPreferenceStorage(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
    }

    class SharedPreferenceStorage(private val sharedPreferences: SharedPreferences) :
        PreferenceStorage {

        override fun contains(key: String): Boolean {
            return sharedPreferences.contains(key)
        }

        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return sharedPreferences.getBoolean(key, defaultValue)
        }

        override fun getInt(key: String, defaultValue: Int): Int {
            return sharedPreferences.getInt(key, defaultValue)
        }

        override fun getLong(key: String, defaultValue: Long): Long {
            return sharedPreferences.getLong(key, defaultValue)
        }

        override fun getString(key: String): String? {
            // A missing key yields null, not an empty string.
            return sharedPreferences.getString(key, null)
        }

        override fun put(key: String, value: Boolean) {
            // Each put uses a separate editor, so two puts are two commits and never one atomic
            // batch.
            sharedPreferences.edit().putBoolean(key, value).apply()
        }

        override fun put(key: String, value: Int) {
            sharedPreferences.edit().putInt(key, value).apply()
        }

        override fun put(key: String, value: Long) {
            sharedPreferences.edit().putLong(key, value).apply()
        }

        override fun put(key: String, value: String) {
            sharedPreferences.edit().putString(key, value).apply()
        }

        override fun remove(key: String) {
            // Removing an absent key changes nothing.
            sharedPreferences.edit().remove(key).apply()
        }
    }
}
