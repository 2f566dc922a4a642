/*
 * Wraps three private SharedPreferences files: one for the config string and an initialized flag,
 * one for data entries, and one for pending-emit flags. Data entries are stored under full keys of
 * the form key@storageId, built by dataKey and split back by splitDataFullKey. setKeyValue instead
 * writes a raw key as given. Writes use apply, so later reads in the process see them at once
 * while the disk write happens asynchronously.
 */
package com.garlanex.storage

import android.content.Context
import android.content.SharedPreferences

class Storage(context: Context) {
    private val configPref: SharedPreferences =
        context.getSharedPreferences("rn-shared-storage-config", Context.MODE_PRIVATE)
    private val dataPref: SharedPreferences =
        context.getSharedPreferences("rn-shared-storage-data", Context.MODE_PRIVATE)
    private val pendingEmitPref: SharedPreferences =
        context.getSharedPreferences("rn-shared-storage-pending-emit", Context.MODE_PRIVATE)

    fun getConfig(): String? = configPref.getString("shared_storage_config", null)

    fun setConfig(value: String) {
        configPref.edit().putString("shared_storage_config", value).apply()
    }

    fun isInitialized(): Boolean = configPref.getBoolean("shared_storage_is_initialized", false)

    fun setInitialized() {
        configPref.edit().putBoolean("shared_storage_is_initialized", true).apply()
    }

    fun getData(storageId: String, key: String): String? {
        return dataPref.getString(dataKey(storageId, key), null)
    }

    fun setKeyValue(key: String, value: String) {
        dataPref.edit().putString(key, value).apply()
    }

    fun setData(storageId: String, key: String, value: String) {
        dataPref.edit().putString(dataKey(storageId, key), value).apply()
    }

    fun removeData(storageId: String, key: String) {
        dataPref.edit().remove(dataKey(storageId, key)).apply()
    }

    // Keys of events still waiting to be emitted, kept in preferences so they survive restarts.
    fun addPendingEventKey(key: String) {
        pendingEmitPref.edit().putBoolean(key, true).apply()
    }

    fun removePendingEventKey(key: String) {
        pendingEmitPref.edit().remove(key).apply()
    }

    fun isKeyPendingEmit(key: String): Boolean {
        return pendingEmitPref.getBoolean(key, false)
    }

    val allData: Map<String, String>
        get() {
            // The unchecked cast relies on every data value being a String, which the setters here
            // only ever write.
            return dataPref.all as Map<String, String>
        }

    /**
     * Gathers one plain key across all storages by storage id, e.g. "token@A"="1" and
     * "token@B"="2" give {A=1, B=2}.
     */
    fun getAllDataByKey(key: String): Map<String, String> {
        val data = mutableMapOf<String, String>()
        for ((allDataKey, value) in allData) {
            val keyParts = splitDataFullKey(allDataKey)
            if (keyParts[0] == key) {
                data[keyParts[1]] = value
            }
        }
        return data
    }

    fun dataKey(storageId: String, key: String): String? {
        // For key "token" and storageId "appA" this gives "token@appA".
        return key + "@" + storageId
    }

    fun splitDataFullKey(fullKey: String): List<String> {
        // Splits on every '@', so a key or id that contains '@' yields more than two parts, and
        // index 1 is then not the whole storage id.
        return fullKey.split('@')
    }

    companion object
}
