/*
 * Holds the shared-storage configuration. At construction it compares the stored JSON with the
 * bundled asset by version, keeps the newer one and parses it into enabled, appIds and rules; it
 * then tells other installed apps when a stored copy was replaced. Later, updateIfNeeded accepts a
 * newer JSON string, stores it and calls the update listeners of every other Config in the
 * process. Listeners live in a companion list shared by all instances, and each entry is tied to
 * the Config that registered it.
 */
package com.garlanex.config

import android.content.Context
import com.garlanex.ipc.IPC
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds
import com.garlanex.utils.getMyAndroidAppId
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class Config(private val context: Context, private val storage: Storage, filename: String = "sharedstorage.json") {
    private var version: Int = 0
    var enabled: Boolean = true
        private set
    lateinit var appIds: AppIds
        private set
    lateinit var rules: Rules
        private set

    companion object {
        /**
         * Shared by all Config instances; CopyOnWriteArrayList lets notify iterate while other
         * callers register or unregister.
         */
        private val listeners: CopyOnWriteArrayList<OnConfigUpdateListenerItem> = CopyOnWriteArrayList()

        private fun registerUpdateListener(listener: OnConfigUpdateListener, config: Config) {
            // Entries reported dead are pruned on each registration, so the list does not only
            // grow.
            clear()
            listeners.add(OnConfigUpdateListenerItem(listener, config))
        }

        private fun unregisterUpdateListener(listener: OnConfigUpdateListener, config: Config) {
            clear(listener, config)
        }

        private fun notify(fromConfig: Config, ) {
            listeners.forEach {
                val listener = it.listenerRef.get()
                val config = it.configRef.get()

                // Skipping the sending Config means an instance is not told about its own update;
                // only the other instances in the process are.
                if (config != null &&
                    config != fromConfig &&
                    listener != null
                ) {
                    listener.onConfigUpdate()
                }
            }
        }

        private fun clear(listener: OnConfigUpdateListener? = null, config: Config? = null) {
            // Walks backwards so removeAt does not shift indices that are not yet visited.
            for (i in listeners.indices.reversed()) {
                if (listeners[i].isDead() || listener != null && config != null && listeners[i].isEqual(listener, config)) {
                    listeners.removeAt(i)
                }
            }
        }
    }

    private fun loadJSONFromStorage(): String? {
        return storage.getConfig()
    }

    private fun saveJSONToStorage(jsonString: String) {
        storage.setConfig(jsonString)
    }

    private fun loadJSONFromAssets(filename: String): String? {
        val inputStream: InputStream = context.assets.open(filename)
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)

        return String(buffer, Charsets.UTF_8)
    }

    private fun parse(jsonObject: JSONObject) {
        enabled = jsonObject.optBoolean("is_enabled", true)

        // When disabled, version, appIds and rules keep their earlier values; on the first parse
        // appIds and rules stay uninitialized and reading them throws. The version is taken last,
        // so a config whose lists fail to parse can be sent again under the same version.
        if (enabled) {
            appIds = AppIds(jsonObject.getJSONArray("app_ids"))
            rules = Rules(jsonObject.getJSONArray("rules"))
            version = jsonObject.getInt("version")
        }
    }

    fun updateIfNeeded(jsonString: String): Boolean {
        var isUpdated = false

        val jsonObject = JSONObject(jsonString)

        // Only a strictly higher version is taken: with a current version of 4, an incoming 4
        // returns false and changes nothing.
        if (jsonObject.getInt("version") > this.version) {
            // Parsed before saving, so a config that fails to parse is never stored.
            this.parse(jsonObject)
            saveJSONToStorage(jsonString)

            notify(this)
            isUpdated = true
        }

        return isUpdated
    }

    private fun getVersion(jsonString: String): Int {
        return JSONObject(jsonString).getInt("version")
    }

    fun registerUpdateListener(listener: OnConfigUpdateListener) {
        registerUpdateListener(listener, this)
    }

    fun unregisterUpdateListener(listener: OnConfigUpdateListener) {
        unregisterUpdateListener(listener, this)
    }

    /**
     * Throws IllegalArgumentException when this app's id is not in appIds, and fails if appIds was
     * never set.
     */
    val myStorageId: String
        get() {
            val myAndroidAppId = getMyAndroidAppId(context)
            return appIds.getStorageId(myAndroidAppId)
        }

    private fun notifyAllAppsAboutConfigUpdate() {
        val sharedStorageIds = getInstalledStorageIds(context, appIds)
        if (sharedStorageIds.isNotEmpty()) {
            val androidIds = appIds.convertToAndroidIds(sharedStorageIds)

            // Sends the stored config JSON to the Android ids of the storage ids found installed.
            IPC(context, myStorageId).updateConfig(androidIds, storage.getConfig())
        }
    }

    init {
        this.enabled = true // default value

        var jsonString: String? = loadJSONFromStorage()
        var configIsObsolete = false

        val jsonStringFromAssets: String = loadJSONFromAssets(filename) ?: throw Exception("SharedStorage: configuration is not found")

        // Example: a stored version of 3 and an asset version of 5 take the asset and set
        // configIsObsolete; with no stored copy the asset is taken without setting it; equal
        // versions keep the stored copy.
        if (jsonString == null || this.getVersion(jsonString) < this.getVersion(jsonStringFromAssets)) {
            configIsObsolete = jsonString != null
            saveJSONToStorage(jsonStringFromAssets)
            jsonString = jsonStringFromAssets
        }

        this.parse(JSONObject(jsonString))

        if (configIsObsolete) {
            // Runs after parse because myStorageId and the id lookups read appIds.
            notifyAllAppsAboutConfigUpdate()
        }
    }
}
