/*
 * Receives the calls that IPC sends from other apps and applies them to this app's Storage under
 * the current Config. onCreate builds Storage and a Config, then either keeps the Config in
 * configRef and enables this component, or disables the component. call routes each method name to
 * a handler, and most handlers return null at once while storage is not initialized. configRef is
 * swapped whenever its Config reports an update, and only call and getType do any work.
 */
package com.garlanex.ipc

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.garlanex.config.Config
import com.garlanex.config.OnConfigUpdateListener
import com.garlanex.storage.DataExporter
import com.garlanex.storage.DataImporter
import com.garlanex.storage.DataSetter
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray

class SharedStorageProvider : ContentProvider(), OnConfigUpdateListener {

    companion object {
        fun getContentProviderAuthority(androidId: String) = "$androidId.sharedstorage.provider"
        fun getIpcUri(androidId: String): Uri =
            Uri.parse("content://${getContentProviderAuthority(androidId)}")
    }

    private lateinit var storage: Storage

    /**
     * Assigned only in onCreate when config.enabled is true. Handlers read it once per call, so a
     * swap by onConfigUpdate takes effect from the next call.
     */
    private lateinit var configRef: AtomicReference<Config>

    override fun onCreate(): Boolean {
        val context = this.context!!
        this.storage = Storage(context)
        val config = Config(context, this.storage)

        val cmpName = ComponentName(context, SharedStorageProvider::class.java.name)
        val pm = context.packageManager

        if (config.enabled) {
            this.configRef = AtomicReference(config)
            config.registerUpdateListener(this)
            if (pm.getComponentEnabledSetting(cmpName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting( // Enable provider if it was previously disabled
                    cmpName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        } else {
            // When config is disabled, configRef stays unassigned and the component is switched
            // off. DONT_KILL_APP keeps the running process alive through the change.
            pm.setComponentEnabledSetting( // Disable provider
                cmpName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        return true
    }

    /**
     * Unregisters from the old Config before building a fresh one from the same Storage, so only
     * the current Config holds this listener. The AtomicReference publishes the new object to
     * calls running on other binder threads.
     */
    override fun onConfigUpdate() {
        this.configRef.get().unregisterUpdateListener(this)
        val newConfig =
            Config(this.context!!, this.storage)
        newConfig.registerUpdateListener(this)
        this.configRef.set(newConfig)
    }

    /**
     * arg carries the caller's storage id. An unknown method name throws IllegalArgumentException.
     */
    override fun call(
        method: String,
        arg: String?,
        extras: Bundle?
    ): Bundle? = when (method) {
        "configAndData" -> this.configAndData()
        "introduceMyself" -> this.introduceMyself(extras)
        "set" -> this.set(arg, extras)
        "remove" -> this.remove(arg, extras)
        "force_update_related_apps" -> this.forceUpdateRelatedApps(arg, extras)
        "updateConfig" -> this.updateConfig(extras)
        else -> throw IllegalArgumentException("Unknown method $method")
    }

    private fun configAndData(): Bundle? =
        if (this.storage.isInitialized()) {
            val payload = Bundle()
            payload.putString("config", this.storage.getConfig())
            // Reply to requestConfigAndData: the stored config string plus all data exported by
            // DataExporter as JSON text.
            payload.putString("data", DataExporter(this.storage).exportAll().toString())
            payload
        } else {
            null
        }

    private fun introduceMyself(
        extras: Bundle?
    ): Bundle? {
        if (!this.storage.isInitialized()) {
            return null
        }
        val config = this.configRef.get()
        val theirConfigString = extras!!.getString("config")
        val theirDataString = extras.getString("data")
        // The peer's config, when sent, is offered to updateIfNeeded before its data is parsed as
        // a JSON array and imported with this same Config object.
        theirConfigString?.let { config.updateIfNeeded(it) }
        val importer = DataImporter(this.storage, config)
        importer.import(JSONArray(theirDataString))
        return null
    }

    private fun set(
        callerId: String?,
        extras: Bundle?
    ): Bundle? {
        if (!this.storage.isInitialized()) {
            return null
        }
        val config = this.configRef.get()
        // Related ids come from config.appIds through getInstalledStorageIds. DataSetter receives
        // them with the caller id, key and value, and a missing one of those three throws
        // NullPointerException.
        val relatedAppIds = getInstalledStorageIds(this.context!!, config.appIds)
        val dataSetter = DataSetter(this.context!!, this.storage, config)
        val key = extras!!.getString("key")
        val value = extras.getString("value")
        dataSetter.set(callerId!!, key!!, value!!, relatedAppIds)
        return null
    }

    private fun remove(
        callerId: String?,
        extras: Bundle?
    ): Bundle? {
        // Here config and related ids are read before the initialization check. The removal needs
        // only the caller id and the key.
        val config = this.configRef.get()
        val relatedAppIds = getInstalledStorageIds(this.context!!, config.appIds)
        if (!this.storage.isInitialized()) {
            return null
        }
        val dataSetter = DataSetter(this.context!!, this.storage, config)
        val key = extras!!.getString("key")
        dataSetter.remove(callerId!!, key!!, relatedAppIds)
        return null
    }

    private fun forceUpdateRelatedApps(
        callerId: String?,
        extras: Bundle?
    ): Bundle? {
        if (!this.storage.isInitialized()) {
            return null
        }
        val config = this.configRef.get()
        val relatedAppIds = getInstalledStorageIds(this.context!!, config.appIds)
        val dataSetter = DataSetter(this.context!!, this.storage, config)
        val key = extras!!.getString("key")
        val value = extras.getString("value")
        // value may be null here, unlike in set, and is passed on as is.
        dataSetter.forceUpdateRelatedApps(callerId!!, key!!, value, relatedAppIds)
        return null
    }

    private fun updateConfig(
        extras: Bundle?
    ): Bundle? {
        if (!this.storage.isInitialized()) {
            return null
        }
        val config = this.configRef.get()
        val newTheirConfigString = extras!!.getString("config")
        // Only the config string is used, and a missing one throws. Whether anything changes is
        // left to updateIfNeeded.
        config.updateIfNeeded(newTheirConfigString!!)
        return null
    }

    //region Unsupported ContentProvider methods
    override fun getType(uri: Uri): String? = null // No types

    /**
     * Row access is refused: insert, query, update and delete each throw, so peers can talk only
     * through call.
     */
    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? = throw Exception("Method 'insert' is not implemented by design")

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = throw Exception("Method 'query' is not implemented by design")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = throw Exception("Method 'update' is not implemented by design")

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = throw Exception("Method 'delete' is not implemented by design")
    //endregion

}
