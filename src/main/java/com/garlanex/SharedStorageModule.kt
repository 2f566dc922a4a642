/*
 * Exposes shared storage to React Native as the "SharedStorage" module: reads, writes, removals,
 * listing installed related apps, and pending change events. Every call reads the current Config
 * once from an atomic reference and rejects if the library is disabled. It then works on the local
 * Storage and mirrors writes to the installed related apps over IPC. When config is enabled at
 * construction, the module builds the IPC link, listens for config updates and runs Initializer. A
 * config update swaps in a freshly built Config. Reads and writes clear the pending-emit mark of
 * their key.
 */
package com.garlanex

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.garlanex.config.Config
import com.garlanex.config.OnConfigUpdateListener
import com.garlanex.emitter.EventEmitter
import com.garlanex.ipc.IPC
import com.garlanex.storage.DataSetter
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds
import com.garlanex.utils.isAppInstalled
import java.util.concurrent.atomic.AtomicReference

class SharedStorageModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), OnConfigUpdateListener {

    /**
     * The same Storage instance is passed to Initializer and to every Config built here.
     */
    private val storage: Storage = Storage(reactContext)
    /**
     * Held atomically so onConfigUpdate can swap it; each method copies it into a local once, so
     * one call uses a single config throughout.
     */
    private val configRef = AtomicReference(Config(reactContext, storage))
    // created only when this module is enabled
    private lateinit var ipc: IPC

    override fun getName(): String {
        return "SharedStorage"
    }

    /**
     * ipc is assigned only here, and the update listener is registered only when the initial
     * config is enabled.
     */
    init {
        val config = configRef.get()
        if (config.enabled) {
            ipc = IPC(reactApplicationContext, config.myStorageId)
            config.registerUpdateListener(this)
            Initializer(reactContext, config, storage).run()
        }
    }

    @ReactMethod
    fun addListener(eventName: String) {
        // no-op, required by NativeEventEmitter
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // no-op, required by NativeEventEmitter
    }

    /**
     * Returns true after rejecting, so the caller must return at once and leave the promise
     * settled only once.
     */
    private fun rejectIfDisabled(config: Config, promise: Promise): Boolean {
        if (!config.enabled) {
            promise.reject(Exception("Shared storage library is disabled"))
            return true
        }
        return false
    }

    @ReactMethod
    fun getInstalledApps(promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        try {
            val availableStorageId =
                getInstalledStorageIds(reactApplicationContext, config.appIds)
            val arr: WritableArray = Arguments.createArray()
            for (storageId in availableStorageId) {
                arr.pushString(storageId)
            }
            promise.resolve(arr)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun get(key: String, storageId: String?, promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        // A null storageId means this app's own storage; a given one must map to an Android id and
        // belong to an installed app, or the promise is rejected.
        if (storageId != null) {
            val relatedAppPackageId: String;
            try {
                relatedAppPackageId = config.appIds.getAndroidId(storageId)
            } catch (e: Exception) {
                promise.reject(e)
                return
            }
            if (!isAppInstalled(reactApplicationContext, relatedAppPackageId)) {
                promise.reject(Exception("App with storage id: $storageId doesn't exist (not installed)"))
                return
            }
        }
        val resolvedStorageId = storageId ?: config.myStorageId
        // Reading an own key clears its pending mark, so a later callPendingEmit for it resolves
        // false and emits nothing.
        if (resolvedStorageId == config.myStorageId){
            storage.removePendingEventKey(key)
        }
        val data = storage.getData(resolvedStorageId, key)
        promise.resolve(data)
    }

    @ReactMethod
    fun getAll(key: String, excludeCaller: Boolean = false, promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        val myStorageId = config.myStorageId
        val installedStorageIds =
            getInstalledStorageIds(reactApplicationContext, config.appIds)
        val valuesMap = storage.getAllDataByKey(key)
        val arr: WritableNativeArray = WritableNativeArray()
        for ((storageId, value) in valuesMap) {
            // An entry is kept if it is this app's own value and excludeCaller is false, or if its
            // app is currently installed. With values for self, installed B and uninstalled C, the
            // result is self and B; with excludeCaller true, only B remains, unless the own id is
            // also in the installed list.
            if ((storageId == myStorageId && !excludeCaller) || installedStorageIds.contains(
                    storageId
                )
            ) {
                val map = WritableNativeMap()
                map.putString("storageId", storageId)
                map.putString("value", value)
                arr.pushMap(map)
            }
        }
        promise.resolve(arr)
    }

    @ReactMethod
    fun set(key: String, value: String, promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        val oldValue = storage.getData(
            config.myStorageId, key
        )
        // An unchanged value skips both the local write and IPC, but still clears the pending mark
        // and resolves true.
        if (oldValue != value) {
            val installedStorageIds =
                getInstalledStorageIds(reactApplicationContext, config.appIds)
            DataSetter(reactApplicationContext, storage, config).set(
                key,
                value,
                installedStorageIds
            )
            // IPC is used only when at least one related app is installed; storage ids are
            // converted to Android ids first.
            if (installedStorageIds.isNotEmpty()) {
                ipc.set(
                    config.appIds.convertToAndroidIds(installedStorageIds),
                    key,
                    value
                )
            }
        }
        storage.removePendingEventKey(key)
        promise.resolve(true)
    }

    @ReactMethod
    fun remove(key: String, promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        val installedStorageIds =
            getInstalledStorageIds(reactApplicationContext, config.appIds)
        // Unlike set, removal is not skipped when the key is already absent.
        DataSetter(reactApplicationContext, storage, config).remove(
            key,
            installedStorageIds
        )
        if (installedStorageIds.isNotEmpty()) {
            ipc.remove(
                config.appIds.convertToAndroidIds(installedStorageIds),
                key
            )
        }
        storage.removePendingEventKey(key)
        promise.resolve(true)
    }

    @ReactMethod
    fun callPendingEmit(key: String, promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        // A pending key is cleared first. Then a set event is emitted with the current own value,
        // or a remove event if the value is null. Resolves true only when an event was emitted.
        if (storage.isKeyPendingEmit(key)) {
            storage.removePendingEventKey(key)
            val newValue = storage.getData(config.myStorageId, key)
            if (newValue != null) {
                EventEmitter(reactApplicationContext)
                    .emitSetEvent(key, newValue)
            } else {
                EventEmitter(reactApplicationContext)
                    .emitRemoveEvent(key)
            }
            promise.resolve(true)
        } else {
            promise.resolve(false)
        }
    }

    @ReactMethod
    fun forceUpdateRelatedApps(key: String, promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        val installedStorageIds =
            getInstalledStorageIds(reactApplicationContext, config.appIds)
        DataSetter(reactApplicationContext, storage, config).forceUpdateRelatedApps(
            key,
            installedStorageIds
        )
        if (installedStorageIds.isNotEmpty()) {
            // The value is read after DataSetter runs and may be null, and that is what related
            // apps receive.
            val value = storage.getData(config.myStorageId, key)
            val installedStorageIdsAndroid = config.appIds.convertToAndroidIds(installedStorageIds)
            ipc.forceUpdateRelatedApps(installedStorageIdsAndroid, key, value)
        }
        promise.resolve(true)
    }

    @ReactMethod
    fun isReady(promise: Promise) {
        val config = configRef.get()
        if (rejectIfDisabled(config, promise)) {
            return
        }
        // This is the flag that Initializer persists before emitting its event.
        promise.resolve(storage.isInitialized())
    }

    /**
     * The listener moves from the old Config to a newly built one before the swap, so calls
     * already holding the old config finish with it.
     */
    override fun onConfigUpdate() {
        val config = configRef.get()
        config.unregisterUpdateListener(this)
        val newConfig = Config(reactApplicationContext, storage)
        newConfig.registerUpdateListener(this)
        configRef.set(newConfig)
    }

    @ReactMethod
    fun isEnabled(promise: Promise) {
        // Unlike the other methods, this does not reject when disabled; it resolves the flag
        // itself.
        val config = configRef.get()
        promise.resolve(config.enabled)
    }
}
