package com.sdk.emv

/** The terminal the payment runs on, with the data it hands the kernel. */
class TerminalContext(val terminalData: TerminalData)

/** Encoded terminal data. */
class TerminalData(private val bytes: ByteArray) {
    fun toBytes(): ByteArray = bytes
}
