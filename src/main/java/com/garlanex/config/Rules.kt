package com.garlanex.config

import org.json.JSONArray

/**
 * All rules of the config, in their order there.
 */
class Rules(jsonArray: JSONArray) {
    private val rules: List<Rule> = (0 until jsonArray.length()).map { Rule(jsonArray.getJSONObject(it)) }

    /**
     * The rules whose both ends are among the given storage ids (the installed apps and this one).
     */
    fun getActiveRules(storageIds: List<String>): ActiveRules {
        return ActiveRules(rules.filter { it.from in storageIds && it.to in storageIds })
    }
}
