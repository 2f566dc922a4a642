/*
 * Constructing the module makes it the sink of the five emitter singletons, so later emitter
 * calls, including those from SDK callbacks, become JS device events through sendEvent. Calls that
 * reach Terminal.getInstance depend on initialize having run first. Reader discovery may detour
 * through a runtime permission request; pendingDiscovery carries the chosen mode until
 * StripePosPackage forwards the answer.
 */
package com.dorterel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.emitters.GeneralEmitter
import com.dorterel.emitters.PaymentEmitter
import com.dorterel.emitters.TokenEmitter
import com.dorterel.emitters.UpdateEmitter
import com.dorterel.model.DiscoveryMode
import com.dorterel.model.EventName
import com.dorterel.protocol.EventEmitter
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.stripe.stripeterminal.Terminal

/**
 * The Stripe POS bridge: each method hands a JS call to the helper that does the work, and every
 * result comes back to JS as a device event named after its EventName.
 */
class StripePosModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext), EventEmitter {

  // The discovery waiting for the permissions it asked for.
  private var pendingDiscovery: DiscoveryMode? = null

  /**
   * This runs before JS can call anything, so TerminalEvents and TerminalDiscovery have a module
   * to send through from the start.
   */
  init {
    listOf(GeneralEmitter, DiscoveryEmitter, PaymentEmitter, TokenEmitter, UpdateEmitter).forEach {
      it.setEmitter(this)
    }
  }

  override fun getName() = "StripePos"

  /**
   * JS receives the enum constant's name, so renaming an EventName constant changes what JS must
   * listen for; the safe call emits nothing when getJSModule yields null.
   */
  override fun sendEvent(eventName: EventName, body: WritableMap) {
    reactContext.getJSModule(RCTDeviceEventEmitter::class.java)?.emit(eventName.name, body)
  }

  @ReactMethod
  fun initialize() {
    // The guard lets initialize be called again: a repeat call skips initTerminal but still
    // reports onInitialized to JS.
    if (!Terminal.isInitialized()) {
      Terminal.initTerminal(reactContext.applicationContext, APIClient, TerminalEvents)
    }
    GeneralEmitter.onInitialized()
  }

  @ReactMethod
  fun setToken(data: ReadableMap?) = APIClient.setToken(data)

  @ReactMethod
  fun setAccount(data: ReadableMap?) = APIClient.setAccount(data)

  /**
   * mode is a DiscoveryMode stringName. Discovery needs location (and on Android 12 and up the
   * Bluetooth) permissions; missing ones are asked for first and the answer arrives through
   * onRequestPermissionsResult.
   */
  @ReactMethod
  fun discoverReaders(mode: String) {
    // An unknown mode string falls back to OTHER instead of failing, e.g. "foo" gives OTHER, which
    // TerminalDiscovery scans as Bluetooth.
    val discoveryMode = DiscoveryMode.values().firstOrNull { it.stringName == mode } ?: DiscoveryMode.OTHER
    val missing = discoveryPermissions().filter {
      ContextCompat.checkSelfPermission(reactContext, it) != PackageManager.PERMISSION_GRANTED
    }
    val activity = currentActivity
    when {
      missing.isEmpty() -> TerminalDiscovery.discoverReaders(discoveryMode)
      activity == null -> sendEvent(EventName.onPermissionDenied, emptyEventBody())
      else -> {
        // The mode is set before the request so the result handler can find it; a second call
        // before the answer overwrites it, and only the latest mode runs.
        pendingDiscovery = discoveryMode
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), PERMISSIONS_REQUEST)
      }
    }
  }

  fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != PERMISSIONS_REQUEST) return
    val mode = pendingDiscovery ?: return
    // The mode is cleared before acting, so a repeated result for the same request cannot start a
    // second discovery.
    pendingDiscovery = null
    // An empty grant array counts as a denial, and one refused permission out of three denies the
    // whole discovery.
    if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
      TerminalDiscovery.discoverReaders(mode)
    } else {
      sendEvent(EventName.onPermissionDenied, emptyEventBody())
    }
  }

  @ReactMethod
  fun cancelDiscovery() = TerminalDiscovery.cancelDiscovery()

  @ReactMethod
  fun connectReader(serialNumber: String) = TerminalDiscovery.connectReader(serialNumber)

  @ReactMethod
  fun installAvailableUpdate() = Terminal.getInstance().installAvailableUpdate()

  @ReactMethod
  fun startPaymentFlow(paymentIntentToken: String) = PaymentFlow.startPaymentFlow(paymentIntentToken)

  @ReactMethod
  fun cancelPayment() = PaymentFlow.cancelPayment()

  /**
   * From Android 12 (VERSION_CODES.S) Bluetooth scan and connect are runtime permissions, so they
   * are checked only from that version on.
   */
  private fun discoveryPermissions(): List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
      listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

  companion object {
    const val PERMISSIONS_REQUEST = 0x5750
  }
}
