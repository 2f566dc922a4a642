/*
 * React Native package that registers nothing: both factories return a new empty mutable list, so
 * no video view reaches JavaScript through it.
 */
package com.alrolio.nativecomponents.videoview

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Video view package. Its view manager is not in the app, so it registers none.
 */
class ReactVideoViewPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf()
    }

    /**
     * Always empty, so JavaScript finds no view manager from this package.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
