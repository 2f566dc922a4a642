/*
 * Sends four kinds of webview events to JavaScript through React Native's device event emitter,
 * each carrying the numeric view id and the payload as a string. The public methods only pick an
 * event name from EventNames and hand off to the one private emit. The companion map pairs each
 * enum constant name with its event string.
 */
package com.dranovio

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule

import java.util.EnumSet

class EventEmitter(private val reactContext: ReactContext) {

    fun emitOnMessage(id: Int, data: Any?) {
        emit(EventNames.OnMessage.eventName, id, data)
    }

    fun emitOnError(id: Int, data: Any?) {
        emit(EventNames.OnError.eventName, id, data)
    }

    fun emitOnLoadStart(id: Int, data: Any?) {
        emit(EventNames.OnLoadStart.eventName, id, data)
    }

    fun emitOnLoadProgress(id: Int, data: Any?) {
        emit(EventNames.OnLoadProgress.eventName, id, data)
    }


    private fun emit(eventName: String, id: Int, data: Any?) {
        val event = Arguments.createMap().apply {
            putInt("viewId", id)
            // A null payload is sent as the literal string "null", so JavaScript always gets a
            // string in the data field and never a missing key.
            putString("data", data?.toString() ?: "null")
        }

        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, event)
    }

    companion object {

        enum class EventNames(val eventName: String) {
            OnMessage("WixHeadlessWebview.OnMessage.Event"),
            OnError("WixHeadlessWebview.OnError.Event"),
            OnLoadStart("WixHeadlessWebview.OnLoadStart.Event"),
            OnLoadProgress("WixHeadlessWebview.onLoadProgress.Event")
        }

        /**
         * Keys are the enum constant names, since these enums do not override toString. For
         * example "OnLoadProgress" maps to its full event string. JavaScript listeners must use
         * these values exactly, casing included.
         */
        val eventNamesMap = EnumSet.allOf(EventNames::class.java).map { it.toString() to it.eventName }.toMap()
    }
}
