/*
 * Reads JSON entries of full keys and values and writes each one to storage unchanged.
 * importAndGenerateMyData then looks up the rules active for the imported storages plus this app's
 * own storage. It copies each imported value into this app's storage when a rule links the two and
 * this app has no value for that key yet. It returns only those new own entries, in the same
 * key/value shape. import just writes the entries as given.
 */
package com.garlanex.storage

import com.garlanex.config.ActiveRules
import com.garlanex.config.Config
import org.json.JSONArray
import org.json.JSONObject

class DataImporter(
    private val storage: Storage,
    private val config: Config,
) {
    private val myStorageId = config.myStorageId

    fun importAndGenerateMyData(data: JSONArray): JSONArray {
        val idsToImport: MutableSet<String> = mutableSetOf()
        val importData: MutableList<DataItem> = mutableListOf()
        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            val originalKey = item.getString("key")
            val value = item.getString("value")
            // For "token@appA" this gives ["token", "appA"], so [0] is the plain key and [1] the
            // storage id; a key without '@' has one part and indexing [1] throws.
            val keyParts = storage.splitDataFullKey(originalKey)
            storage.setKeyValue(originalKey, value)
            idsToImport.add(keyParts[1])
            importData.add(DataItem(keyParts[1], keyParts[0], value))
        }
        // Adding this app's id lets rules that link imported storages to it become active.
        idsToImport.add(myStorageId)
        val activeRules: ActiveRules = config.rules.getActiveRules(idsToImport.toList())
        val myData = JSONArray()
        for (rule in activeRules.rules) {
            for (dataItem in importData) {
                val relationType = activeRules.ruleApplicableAs(
                    rule,
                    dataItem.key,
                    dataItem.storageId,
                    myStorageId,
                )
                if (relationType != null) {
                    // An existing own value is never overwritten, so when two imported storages
                    // carry the same key, only the first matching copy wins.
                    if (storage.getData(myStorageId, dataItem.key) == null) {
                        storage.setData(myStorageId, dataItem.key, dataItem.value)
                        val myDataItem = JSONObject()
                        myDataItem.put("key", storage.dataKey(myStorageId, dataItem.key))
                        myDataItem.put("value", dataItem.value)
                        myData.put(myDataItem)
                    }
                }
            }
        }
        return myData
    }

    fun import(data: JSONArray) {
        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            val key = item.getString("key")
            val value = item.getString("value")
            storage.setKeyValue(key, value)
        }
    }
}
