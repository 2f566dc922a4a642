/*
 * React Native package with empty module and view lists, plus two result hooks whose bodies are
 * empty, so calls to them return at once with no effect.
 */
package com.alrolio.nativecomponents.sendsms

import android.content.Intent
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * SMS package. Its module is not in the app, so it registers none and no request waits on the
 * results passed in.
 */
class SendSMSPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }

    /**
     * Both arrays are accepted and neither is read.
     */
    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
    }

    /**
     * A null data intent is accepted like any other, and nothing is read from it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
