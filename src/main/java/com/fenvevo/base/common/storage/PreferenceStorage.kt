package com.fenvevo.base.common.storage

/**
 * An interface to get/put values into a user preferences storage. The underlying implementation
 * may handle the values handling asynchronously, so there is no guarantee that the changes
 * happened will ever make it to disk nor that storing happens right away. If synchronous handling
 * is needed, this should not be used.
 */
interface PreferenceStorage {

    /**
     * Checks whether a value is present for the given key
     */
    fun contains(key: String): Boolean

    /**
     * Requests a boolean value stored under [key]. If the key does not exist, returns
     * [defaultValue]
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Requests an int value stored under [key].  If the key does not exist, returns [defaultValue]
     */
    fun getInt(key: String, defaultValue: Int): Int

    /**
     * Requests a long value stored under [key].  If the key does not exist, returns [defaultValue]
     */
    fun getLong(key: String, defaultValue: Long): Long

    /**
     * Requests a string value stored under [key]. If the key does not exist, returns null
     *
     * @param key The name of the preference to retrieve.
     */
    fun getString(key: String): String?

    /**
     * Store an integer value for [key] in this storage
     */
    fun put(key: String, value: Int)

    /**
     * Store a long value for [key] in this storage
     */
    fun put(key: String, value: Long)

    /**
     * Store a string value for [key] in this storage
     */
    fun put(key: String, value: String)

    /**
     * Store a boolean value for [key] in this storage
     */
    fun put(key: String, value: Boolean)

    /**
     * Remove value for a given [key]. Synchronous execution is not guaranteed at all times.
     */
    fun remove(key: String)
}
