package com.garlanex.config

import org.json.JSONObject

/**
 * One entry of the config's "rules": {"from": storageId, "relation": symbol, "to": storageId} and an
 * optional "keys" array; without "keys" the rule covers every key. An implication carries changes
 * from "from" to "to" only, an equivalence both ways; "!" (NO_IMPLICATION) carries none and bars
 * the keys it covers between the two ids.
 */
class Rule(jsonObject: JSONObject) {
    val from: String = jsonObject.getString("from")
    val to: String = jsonObject.getString("to")
    val relation: Relation = Relation.getBySymbol(jsonObject.getString("relation"))
    private val keys: Set<String>? = jsonObject.optJSONArray("keys")?.let { array ->
        (0 until array.length()).map { array.getString(it) }.toSet()
    }

    val isHard: Boolean
        get() = relation.isHard()

    /**
     * Whether the rule joins fromStorageId to toStorageId for the key, in that direction.
     */
    fun covers(key: String, fromStorageId: String, toStorageId: String): Boolean {
        if (keys != null && key !in keys) {
            return false
        }
        return (from == fromStorageId && to == toStorageId) ||
            (!relation.isImplication() && from == toStorageId && to == fromStorageId)
    }
}
