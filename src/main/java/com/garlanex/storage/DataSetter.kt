/*
 * Spreads a set or remove of one key from a starting storage to related storages, following active
 * rules recursively and writing through Storage. The public overloads add this app's id to the
 * given ids, fetch the active rules for them, and start chainSet with a hard start. chainSet
 * writes the value at the current storage and emits a set or remove event when this app's storage
 * changes from a change that began elsewhere. It then recurses into each remaining storage a rule
 * links to. Soft links only fill missing values, while hard links or forceHard overwrite.
 */
package com.garlanex.storage

import android.content.Context
import com.garlanex.config.ActiveRules
import com.garlanex.config.Config
import com.garlanex.emitter.EventEmitter
import com.garlanex.emitter.IEventEmitter

class DataSetter(
    private val context: Context,
    private val storage: Storage,
    private val config: Config,
    private val emitter: IEventEmitter = EventEmitter(context),
) {
    private val myStorageId = config.myStorageId

    fun set(key: String, value: String?, storageIds: List<String>) {
        set(myStorageId, key, value, storageIds)
    }

    fun remove(key: String, storageIds: List<String>) {
        set(myStorageId, key, null, storageIds)
    }

    fun set(
        storageId: String,
        key: String,
        value: String?,
        storageIds: List<String>,
        forceHard: Boolean = false
    ) {
        // The copy keeps the caller's list untouched before this app's id is appended.
        val ids = storageIds.toMutableList()
        ids.add(myStorageId)
        val rules = config.rules.getActiveRules(ids)
        chainSet(
            storageId,
            true,
            ids,
            rules,
            key,
            value,
            storageId != myStorageId,
            forceHard
        )
    }

    fun remove(storageId: String, key: String, storageIds: List<String>) {
        set(storageId, key, null, storageIds)
    }


    // Hard set: related storages take over the given value even when they already hold one.
    fun forceUpdateRelatedApps(key: String, storageIds: List<String>) {
        val value = storage.getData(myStorageId, key)
        forceUpdateRelatedApps(myStorageId, key, value, storageIds)
    }

    fun forceUpdateRelatedApps(storageId: String, key: String, value: String?, storageIds: List<String>) {
        set(storageId, key, value, storageIds, true)
    }

    private fun chainSet(
        fromStorageId: String,
        hardStart: Boolean,
        storageIds: List<String>,
        rules: ActiveRules,
        key: String,
        value: String?,
        notifyOnMyChanges: Boolean,
        forceHard: Boolean,
        firstCall: Boolean = true,
    ) {
        val ids = storageIds.toMutableList()
        // Dropping the current id from the copy handed down shrinks each deeper level's
        // candidates, so a branch does not come back to a storage it came through.
        ids.remove(fromStorageId)
        // With forceHard the starting storage is neither compared nor written on the first call;
        // only the storages reached from it are.
        if (!forceHard || !firstCall) {
            val curValue = storage.getData(fromStorageId, key)
            // An equal value ends this branch, so storages behind an unchanged one are not
            // visited.
            if (curValue != value) {
                // On a soft link a target holding "x" keeps "x" when "y" arrives, and the branch
                // stops; an empty target or a hard link takes the value, and null removes it.
                if (curValue == null || hardStart) {
                    if (value != null) {
                        storage.setData(fromStorageId, key, value)
                    } else {
                        storage.removeData(fromStorageId, key)
                    }
                } else {
                    return
                }
            } else {
                return
            }
        }
        if (notifyOnMyChanges && fromStorageId == myStorageId) {
            if (value != null) {
                emitter.emitSetEvent(key, value)
            } else {
                emitter.emitRemoveEvent(key)
            }
        }
        for (storageId in ids) {
            // A null result means no rule carries this key from fromStorageId to storageId; isHard
            // decides whether the child overwrites.
            val storageRule = rules.applicableAs(key, fromStorageId, storageId)
            if (storageRule != null) {
                chainSet(
                    storageId,
                    forceHard || storageRule.isHard,
                    ids,
                    rules,
                    key,
                    value,
                    notifyOnMyChanges,
                    forceHard,
                    false
                )
            }
        }
    }
}
