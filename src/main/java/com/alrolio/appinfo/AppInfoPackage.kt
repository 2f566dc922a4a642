/*
 * Hands React Native a single AppInfoModule created with the package and keeps the
 * activities-exist callback in step with it, so a value set on the package before or after module
 * creation reaches JavaScript.
 */
package com.alrolio.appinfo

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class AppInfoPackage : ReactPackage {

    private val appInfoModule = AppInfoModule()

    var activitiesExistChecker: (() -> Boolean)? = null
    set(value) {
        field = value
        // Forwarding on every assignment lets a checker set after createNativeModules still reach
        // the module React already holds.
        appInfoModule.activitiesExistChecker = value
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        activitiesExistChecker?.let { appInfoModule.activitiesExistChecker = it }
        return listOf(appInfoModule)
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()

}
