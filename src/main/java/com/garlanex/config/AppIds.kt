/*
 * Builds two lookup maps between shared-storage ids and Android application ids from a JSON array
 * of objects, so either id can be turned into the other; the getters throw
 * IllegalArgumentException on an id not in the array.
 */
package com.garlanex.config

import org.json.JSONArray

class AppIds(jsonArray: JSONArray) {
    private val storageId2androidId: MutableMap<String, String> = mutableMapOf()
    private val androidId2storageId: MutableMap<String, String> = mutableMapOf()

    init {
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val storageId = jsonObject.getString("shared_storage_id")
            val androidId = jsonObject.getString("application_id")

            // A repeated id keeps the value of its last entry in each map.
            storageId2androidId[storageId] = androidId
            androidId2storageId[androidId] = storageId
        }
    }

    fun getStorageId(androidId: String): String {
        return androidId2storageId[androidId] ?: throw IllegalArgumentException("Unknown androidId '$androidId'")
    }

    fun getAndroidId(storageId: String): String {
        return storageId2androidId[storageId] ?: throw IllegalArgumentException("Unknown storageId '$storageId'")
    }

    val androidIds: Set<String>
        get() = androidId2storageId.keys

    fun convertToAndroidIds(sharedStorageIds: List<String>): List<String> {
        // An id missing from the map makes !! throw NullPointerException.
        return sharedStorageIds.map { storageId2androidId[it]!! }
    }
}
