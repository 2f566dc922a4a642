/*
 * Registers the Utilities module with React Native, adds no view managers, and holds the
 * file-level regex Utilities uses to take a package name out of an intent URI.
 */
package com.alrolio.nativecomponents.utilities

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

val regex = "package=([^;]*)".toRegex()
private const val ERR_CODE = "URL_INTENT_ERROR"

/**
 * Registers the utilities module.
 */
class UtilitiesPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(Utilities(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
