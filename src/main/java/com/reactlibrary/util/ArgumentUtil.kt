/*
 * Builds the payload maps for onCodeReadResult events. A result carries success true with
 * scannedBody. A failure carries success false with an errorCode taken from ScannerStatus.
 */
package com.reactlibrary.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.reactlibrary.scanner.ScannerStatus

fun getSendScanResultParams(result: String): WritableMap {
    return Arguments.createMap().apply {
        putBoolean("success", true)
        putString("scannedBody", result)
    }
}

fun getNoCameraPermissionErrorParams() : WritableMap {
    return Arguments.createMap().apply {
        putBoolean("success", false)
        putInt("errorCode", ScannerStatus.CameraPermissionNotGrantedError.code)
    }
}

fun getSendErrorParams(e: Throwable): WritableMap {
    return Arguments.createMap().apply {
        putBoolean("success", false)
        putInt("errorCode", ScannerStatus.CameraUnknownError.code)
        // Throwable's default localizedMessage returns message, so this fallback differs only when
        // a subclass overrides it. The description can still be null.
        putString("description", e.message ?: e.localizedMessage)
    }
}
