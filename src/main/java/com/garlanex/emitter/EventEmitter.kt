/*
 * Forwards storage changes to JavaScript as device events through the running React Native
 * context. Sets and removes both go out as SharedStorage_onSet, with a remove simply lacking the
 * value field. When the event cannot be sent, the key is saved in Storage as pending.
 */
package com.garlanex.emitter

import android.content.Context
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.soloader.SoLoader
import com.garlanex.storage.Storage

class EventEmitter(private val context: Context): IEventEmitter {
    fun emitInitializedEvent() {
        // Its result is ignored, so a missed ready event is not recorded.
        emit("SharedStorage_onReady", null)
    }

    override fun emitSetEvent(key: String, value: String) {
        emitEvent(key, value)
    }

    override fun emitRemoveEvent(key: String) {
        emitEvent(key, null)
    }

    private fun emitEvent(key: String, value: String?) {
        val isSent = try {
            // Native maps need SoLoader, so without it the event is not sent.
            if (SoLoader.isInitialized()) {
                val data = WritableNativeMap()
                data.putString("key", key)
                value?.let {
                    data.putString("value", value)
                }

                emit("SharedStorage_onSet", data)
            } else {
                false
            }
        } catch (e: ExceptionInInitializerError) {
            false
        } catch (e: IllegalStateException) {
            false
        }

        // Covers each failure path: false from emit, SoLoader not ready, or either caught error.
        if (!isSent) {
            Storage(context).addPendingEventKey(key)
        }
   }

    /**
     * Returns null unless the application is a ReactApplication whose host already has a React
     * instance.
     */
    private fun getReactContext(context: Context): ReactContext? {
        val application = context.applicationContext
        if (application !is ReactApplication) {
            return null
        }

        val reactNativeHost: ReactNativeHost = application.reactNativeHost ?: return null
        if (reactNativeHost.hasInstance()) {
            return reactNativeHost.reactInstanceManager.currentReactContext
        }

        return null
    }

    private fun emit(eventName: String, data: WritableMap?): Boolean {
        val reactContext = getReactContext(context)

        return if (reactContext != null) {
            val emitter = reactContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            )

            emitter?.emit(eventName, data)

            true
        } else {
            false
        }
    }
}
