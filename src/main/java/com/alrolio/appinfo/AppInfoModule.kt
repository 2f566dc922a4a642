/*
 * Serves the React Native module named AppInfo, whose one promise method answers with whatever
 * Kotlin callback the host code has assigned.
 */
package com.alrolio.appinfo

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class AppInfoModule : ReactContextBaseJavaModule() {

    var activitiesExistChecker: (() -> Boolean)? = null

    override fun getName(): String {
        return "AppInfo"
    }

    @ReactMethod
    fun activitiesExist(promise: Promise?) {
        // With no checker assigned, the promise resolves false.
        val exist = activitiesExistChecker?.invoke() ?: false
        promise?.resolve(exist)
    }
}
