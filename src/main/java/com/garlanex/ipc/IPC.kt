/*
 * Sends messages to the SharedStorageProvider of other apps through ContentResolver.call. Each
 * peer is addressed by an authority URI built from its Android id, and this instance's storage id
 * goes in the arg so the receiver knows who called. Method names and Bundle keys must match
 * SharedStorageProvider.call. Exceptions are swallowed, so a peer that cannot be reached is
 * skipped.
 */
package com.garlanex.ipc

import android.content.Context
import android.os.Bundle

class IPC(
    private val context: Context,
    private val myStorageId: String
) {
    /**
     * This is the only call that reads a reply. It returns the peer's Bundle with "config" and
     * "data" strings, or null when the peer's storage is not initialized or the call throws, for
     * example when that provider is absent or disabled.
     */
    fun requestConfigAndData(
        androidId: String
    ): Bundle? =
        try {
            context.contentResolver.call(
                SharedStorageProvider.getIpcUri(androidId),
                "configAndData",
                myStorageId,
                null
            )
        } catch (ignored: Exception) {
            null
        }

    private fun call(
        toAndroidIds: List<String>,
        method: String,
        extras: Bundle?
    ) {
        // Each target gets its own try, so one failing peer does not stop delivery to the rest.
        for (toAndroidId in toAndroidIds) {
            try {
                context.contentResolver.call(
                    SharedStorageProvider.getIpcUri(toAndroidId),
                    method,
                    myStorageId,
                    extras
                )
            } catch (ignored: Exception) {
            }
        }
    }

    fun introduceMyself(
        toAndroidIds: List<String>,
        data: String,
        config: String?
    ) {
        val payload = Bundle()
        payload.putString("config", config)
        payload.putString("data", data)
        this.call(toAndroidIds, "introduceMyself", payload)
    }

    fun set(
        toAndroidIds: List<String>,
        key: String,
        value: String
    ) {
        val payload = Bundle()
        payload.putString("key", key)
        payload.putString("value", value)
        this.call(toAndroidIds, "set", payload)
    }

    fun remove(
        toAndroidIds: List<String>,
        key: String
    ) {
        val payload = Bundle()
        payload.putString("key", key)
        this.call(toAndroidIds, "remove", payload)
    }

    fun forceUpdateRelatedApps(
        toAndroidIds: List<String>,
        key: String,
        value: String?
    ) {
        val payload = Bundle()
        payload.putString("key", key)
        payload.putString("value", value)
        this.call(toAndroidIds, "force_update_related_apps", payload)
    }

    fun updateConfig(
        toAndroidIds: List<String>,
        config: String?
    ) {
        val payload = Bundle()
        payload.putString("config", config)
        this.call(toAndroidIds, "updateConfig", payload)
    }

}
