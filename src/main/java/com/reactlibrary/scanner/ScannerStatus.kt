package com.reactlibrary.scanner

/**
 * Error codes sent to JS in the "errorCode" field of a failed onCodeReadResult event.
 */
enum class ScannerStatus(val code: Int) {
    CameraPermissionNotGrantedError(1),
    CameraUnknownError(2)
}
