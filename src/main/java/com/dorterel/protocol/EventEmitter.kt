/*
 * Declares one call that sends an EventName with a React Native WritableMap body.
 */
package com.dorterel.protocol

import com.facebook.react.bridge.WritableMap
import com.dorterel.model.EventName

interface EventEmitter {
    fun sendEvent(eventName: EventName, body: WritableMap)
}
