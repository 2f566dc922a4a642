package com.runtime.support

/**
 * Resolves the classes that obfuscated call sites name by (key, index, length) in the registry's
 * encoded class-name table. The table is not part of this tree, so every lookup fails.
 */
object ClassRegistry {

    @JvmStatic
    fun resolve(key: Char, index: Int, length: Int): Any =
        throw ClassNotFoundException("class table entry $index (length $length) is not present")
}
