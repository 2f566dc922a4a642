package com.alrolio.nativecomponents.utilities

/**
 * Captures everything after "package=" up to the next semicolon, the separator in intent: URIs.
 */
val regex = "package=([^;]*)".toRegex()
private const val ERR_CODE = "URL_INTENT_ERROR"
