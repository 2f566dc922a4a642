package com.garlanex.config

/**
 * The rules that apply among the storages present; a NO_IMPLICATION rule for a key and pair of ids
 * outweighs every other rule for them.
 */
class ActiveRules(val rules: List<Rule>) {
    private fun isBarred(key: String, fromStorageId: String, toStorageId: String): Boolean =
        rules.any { it.relation.isNoImplication() && it.covers(key, fromStorageId, toStorageId) }

    /**
     * The relation by which this rule carries the key from storageId to myStorageId, or null when
     * it does not.
     */
    fun ruleApplicableAs(rule: Rule, key: String, storageId: String, myStorageId: String): Relation? {
        if (rule.relation.isNoImplication() || !rule.covers(key, storageId, myStorageId) ||
            isBarred(key, storageId, myStorageId)
        ) {
            return null
        }
        return rule.relation
    }

    /**
     * The rule that carries the key from fromStorageId to toStorageId (a hard one before a soft
     * one), or null when none does.
     */
    fun applicableAs(key: String, fromStorageId: String, toStorageId: String): Rule? {
        if (isBarred(key, fromStorageId, toStorageId)) {
            return null
        }
        val applicable = rules.filter { !it.relation.isNoImplication() && it.covers(key, fromStorageId, toStorageId) }
        return applicable.firstOrNull { it.isHard } ?: applicable.firstOrNull()
    }
}
