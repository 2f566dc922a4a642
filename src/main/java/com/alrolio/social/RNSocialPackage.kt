/*
 * React Native package that registers RNSocialManager as its only view manager and no native
 * modules.
 */
package com.alrolio.social

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the social view manager.
 */
class RNSocialPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // A new manager is built on every call.
        return listOf(RNSocialManager())
    }
}
