/*
 * React Native package that contributes nothing: both factory methods return a new, empty mutable
 * list, so adding it to the package list gives JavaScript no module or view.
 */
package com.alrolio.nativecomponents.sendcall

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Phone call package. Its module is not in the app, so it registers none.
 */
class SendCallPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf()
    }

    /**
     * Returns an empty list on every call.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
