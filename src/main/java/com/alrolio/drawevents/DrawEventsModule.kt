/*
 * Lets JavaScript start draw tracking for the activity current at that moment and ask for the
 * quiet point between two times; timestamps cross the bridge as decimal strings in both
 * directions. Until start is called, every query rejects.
 */
package com.alrolio.drawevents

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class DrawEventsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private var registrar: DrawEventRegistrar? = null

     fun reject(promise: Promise?) {
         promise?.reject("1", "Absent draw events")
     }

    @ReactMethod
    fun lastDrawEventBetween(timestampFromString: String, timestampToString: String, promise: Promise?) {
        val registrar = this.registrar
        if (registrar == null) {
            reject(promise)
            return
        }
        // A non-numeric string makes toLong throw before the promise is settled.
        val timestampFrom = timestampFromString.toLong()
        val timestampTo = timestampToString.toLong()

        val lastEvent = registrar.getLastBetweenAndClear(timestampFrom, timestampTo)

        // A result of 0, meaning no span began before timestampTo, rejects with code 1, the same
        // as a missing registrar.
        if (lastEvent > 0) {
            promise?.resolve(lastEvent.toString())
        } else {
            reject(promise)
        }
    }

    @ReactMethod
    fun start(attenuation: Double) {
        // Each call discards earlier draw data; draws of the activity current now are recorded.
        registrar = DrawEventRegistrar(attenuation, currentActivity)
    }

    override fun getName(): String {
        return "DrawEvents"
    }
}
