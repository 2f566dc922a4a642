/*
 * Registers the headless WebView module with React Native, creating one module per application
 * context and no view managers.
 */
package com.dranovio

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class HeadlessWebviewPackage : ReactPackage {
    /**
     * Empty, since the module draws no views.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext) =
        mutableListOf<ViewManager<*, *>>()

    override fun createNativeModules(reactContext: ReactApplicationContext) =
        mutableListOf<NativeModule>(HeadlessWebviewModule(reactContext))
}
