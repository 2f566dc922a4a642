/*
 * Emits a device event with no payload to JavaScript through the context's RCTDeviceEventEmitter
 * module, named by the id the caller passes.
 */
package com.alrolio.nativecomponents.scaleview.react

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ThemedReactContext

/** Sends the ScaleView's events to JS as device events. */
class EventEmitter(private val context: ThemedReactContext) {

    /** The dismiss event goes out under the id JS gave in the dismissEventId prop. */
    fun sendDismissEvent(eventId: String) {
        // If getJSModule returns null, nothing is sent.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventId, null)
    }
}
