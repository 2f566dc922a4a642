/*
 * React Native package that registers nothing: createNativeModules and createViewManagers each
 * return a new empty mutable list, so JavaScript gets no module or view from it.
 */
package com.alrolio.nativecomponents.shareutils

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Share utilities package. Its module is not in the app, so it registers none.
 */
class ShareUtilsPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf()
    }

    /**
     * Empty on every call, like the module list.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
