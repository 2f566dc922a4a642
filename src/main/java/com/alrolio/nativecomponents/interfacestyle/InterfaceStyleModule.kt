/*
 * Connects InterfaceStylePreferences to JavaScript. One method saves and applies a light, dark or
 * default style, and the other reports the stored override.
 */
package com.alrolio.nativecomponents.interfacestyle

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class InterfaceStyleModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "InterfaceStyle"

    @ReactMethod
    fun overrideStyle(style: String, promise: Promise) {
        // AppCompatDelegate.setDefaultNightMode can recreate activities, so the change runs on the
        // UI thread, and the promise resolves only after it has run there.
        UiThreadUtil.runOnUiThread {
            InterfaceStylePreferences.overrideStyle(style)
            promise.resolve("")
        }
    }

    @ReactMethod
    fun getOverrideStyle(promise: Promise) {
        // Running the read on the UI thread also places it after any overrideStyle work posted
        // there earlier.
        UiThreadUtil.runOnUiThread {
            promise.resolve(InterfaceStylePreferences.getOverrideStyle())
        }
    }
}
