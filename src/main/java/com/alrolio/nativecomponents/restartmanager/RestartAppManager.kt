/*
 * Exposes a restartApp method to React Native JavaScript that relaunches the app. The call is
 * posted to the main thread. There it starts MainActivity as the root of a cleared task and then
 * ends the whole process. The package class below registers the module and adds no view managers.
 */
package com.alrolio.nativecomponents.restartmanager

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.alrolio.MainActivity

/**
 * The nullable argument is force-unwrapped, so constructing with null throws before the base class
 * is set up.
 */
private class RestartAppManager (reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {

    @ReactMethod
    fun restartApp(){
        // Posting to the main looper runs the restart on the UI thread, and restartApp returns to
        // JavaScript before it happens.
        Handler(Looper.getMainLooper()).post {
            restartApplicationTask()
        }
    }

    private fun restartApplicationTask(){
        val context: Context = reactApplicationContext.applicationContext

        // The restart-task intent clears the existing task and makes MainActivity its root; it
        // must be issued before the exit below, since nothing runs after that line.
        context.startActivity(
            Intent.makeRestartActivityTask(
                Intent(context, MainActivity::class.java).component
            )
        )
        // Terminates the process with status 0, discarding all JavaScript and native state, so the
        // relaunched activity starts from scratch.
        Runtime.getRuntime().exit(0)
    }

    override fun getName(): String {
        // JavaScript looks the module up under this name.
        return "RestartAppManager"
    }
}

/**
 * Registers the restart module; it sits in this file because the module class is private to it.
 */
class RestartAppManagerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A new module instance is created for each call, wrapping the given context.
        return mutableListOf(RestartAppManager(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
