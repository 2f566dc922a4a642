/*
 * React Native package that holds a SquarePosCallback and an application id, both public vals
 * given at construction, and registers no module or view manager.
 */
package com.alrolio.nativecomponents.square

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Square Point of Sale package. Its module is not in the app, so it registers none; results reach
 * the callback.
 */
class SquarePosPackage(val callback: SquarePosCallback, val applicationId: String) : ReactPackage {
    /**
     * Returns a new empty list on each call, whatever the context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
