/*
 * React Native package whose only contribution is StoreReviewModule; it adds no view managers.
 */
package com.alrolio.nativecomponents.storeReviewManager

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the store review module.
 */
class StoreReviewPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A new StoreReviewModule is built on each call, bound to the React context passed in.
        return mutableListOf(StoreReviewModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // No views: the list is empty on every call.
        return mutableListOf()
    }
}
