/*
 * Holds one imported entry: its owning storage id, plain key and value.
 */
package com.garlanex.storage

internal class DataItem(
    val storageId: String,
    val key: String,
    val value: String,
)
