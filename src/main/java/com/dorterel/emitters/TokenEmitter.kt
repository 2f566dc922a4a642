/*
 * Sends a bodiless event asking the JavaScript layer for a token, through the EventEmitter set by
 * setEmitter; nothing is sent while it is null.
 */
package com.dorterel.emitters

import com.facebook.react.bridge.Arguments
import com.dorterel.model.EventName
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter

object TokenEmitter: EmitterManager {
  var emitter: EventEmitter? = null
    private set

  override fun setEmitter(emitter: EventEmitter?) {
    this.emitter = emitter
  }

  fun didCallForToken() {
    emitter?.sendEvent(EventName.onCallForToken, Arguments.makeNativeMap(emptyMap()))
  }
}
