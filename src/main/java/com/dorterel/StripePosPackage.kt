/*
 * Registers StripePosModule with React Native and keeps the last module it created, so the host
 * activity can forward permission results through this package; the permissions array is dropped
 * and only the code and grants are passed on.
 */
package com.dorterel

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class StripePosPackage : ReactPackage {
  /**
   * Only the newest module is kept; a result forwarded before createNativeModules runs is silently
   * dropped.
   */
  private var module: StripePosModule? = null

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(StripePosModule(reactContext).also { module = it })

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()

  /** The activity's permission answers reach the module, which asked for them before discovery. */
  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    module?.onRequestPermissionsResult(requestCode, grantResults)
  }
}
