/*
 * Device helpers: emulator detection from Build fields, a Bluetooth check that treats emulators as
 * enabled, an empty bridge map for event bodies and an Android version gate.
 */
package com.dorterel

import android.bluetooth.BluetoothAdapter
import android.os.Build
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

fun isEmulator(): Boolean {
  val brand = Build.BRAND
  val device = Build.DEVICE
  val fingerprint = Build.FINGERPRINT
  val hardware = Build.HARDWARE
  val model = Build.MODEL
  val manufacturer = Build.MANUFACTURER
  val product = Build.PRODUCT

  // && binds tighter than ||, so brand and device must both start with "generic", while any one of
  // the other matches is enough on its own.
  return (brand.startsWith("generic")) && device.startsWith("generic") || fingerprint.startsWith("generic")
    || fingerprint.startsWith("unknown") ||hardware.contains("goldfish")
    || hardware.contains("ranchu") ||model.contains("google_sdk")
    || model.contains("Emulator") ||model.contains("Android SDK built for x86")
    || manufacturer.contains("Genymotion") ||product.contains("sdk_google")
    || product.contains("google_sdk") ||product.contains("sdk")
    || product.contains("sdk_x86") ||product.contains("vbox86p")
    || product.contains("emulator") ||product.contains("simulator")
}

fun isBluetoothEnabled(): Boolean {
  val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

  // A missing adapter counts as disabled, but an emulator always returns true.
  return (bluetoothAdapter?.isEnabled ?: false) || isEmulator()
}

fun emptyEventBody(): WritableMap = Arguments.makeNativeMap(emptyMap())

/**
 * O_MR1 is API level 27.
 */
fun isAndroidVersionSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
