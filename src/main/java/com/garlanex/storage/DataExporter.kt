/*
 * Turns each stored data entry into a JSON array of objects whose "key" is the raw preference key
 * and whose "value" is the stored string.
 */
package com.garlanex.storage

import org.json.JSONArray
import org.json.JSONObject

class DataExporter(
    private val storage: Storage,
) {
    fun exportAll(): JSONArray {
        val data = storage.allData
        val jsonArray = JSONArray()
        for ((key, value) in data) {
            val item = JSONObject()
            item.put("key", key)
            item.put("value", value)
            jsonArray.put(item)
        }
        return jsonArray
    }
}
