/*
 * Maps the rule relation symbols to enum values; getBySymbol finds one by exact text and throws on
 * any other string.
 */
package com.garlanex.config

enum class Relation(val relationSymbol: String) {
    HARD_IMPLICATION("=>"),
    SOFT_IMPLICATION("->"),
    HARD_EQUIVALENCE("<=>"),
    SOFT_EQUIVALENCE("<->"),
    NO_IMPLICATION("!");

    fun isImplication() = this == HARD_IMPLICATION || this == SOFT_IMPLICATION

    /**
     * Example: "<->" gives SOFT_EQUIVALENCE, which is neither hard nor an implication.
     */
    fun isHard() = this == HARD_IMPLICATION || this == HARD_EQUIVALENCE

    fun isNoImplication() =  this == NO_IMPLICATION

    companion object {
        fun getBySymbol(symbol: String): Relation {
            entries.forEach {
                if (it.relationSymbol == symbol) {
                    return it
                }
            }

            throw Exception("SharedStorage: unknown relation ${symbol}")
        }
    }
}
