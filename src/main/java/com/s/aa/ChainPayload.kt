package com.s.aa

import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import com.sdk.strings.TableStringState

class ChainPayload(private val chains: List<List<Element>>, data: ByteArray?) :
    CipherPayload(data, false, 0.toByte()) {

    companion object {
        // Lookup table and shift of the string decoder
        private val table = charArrayOf()
        private val shift = 150
        private val fromBytes = true
        private val fromChars = true

        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeText(codes: IntArray?, encoded: String?, offset: Int, encodedBytes: String?): String {
            val bytes = encodedBytes?.let { (it as java.lang.String).getBytes("") }
            val chars = encoded?.toCharArray()
            synchronized(TableStringState.lock) {
                if (fromBytes) {
                    TableStringState.length = bytes!!.size
                    val result = CharArray(TableStringState.length)
                    TableStringState.index = 0
                    while (TableStringState.index < TableStringState.length) {
                        val index = TableStringState.index
                        result[index] =
                            (table[bytes[TableStringState.length - 1 - index] + offset].code - shift).toChar()
                        TableStringState.index = index + 1
                    }
                    return String(result)
                }
                if (fromChars) {
                    TableStringState.length = chars!!.size
                    val result = CharArray(TableStringState.length)
                    TableStringState.index = 0
                    while (TableStringState.index < TableStringState.length) {
                        val index = TableStringState.index
                        result[index] =
                            (table[chars[TableStringState.length - 1 - index].code - offset].code - shift).toChar()
                        TableStringState.index = index + 1
                    }
                    return String(result)
                }
                TableStringState.length = codes!!.size
                val result = CharArray(TableStringState.length)
                TableStringState.index = 0
                while (TableStringState.index < TableStringState.length) {
                    val index = TableStringState.index
                    result[index] =
                        (table[codes[TableStringState.length - 1 - index] - offset].code - shift).toChar()
                    TableStringState.index = index + 1
                }
                return String(result)
            }
        }
    }

    override fun toString(): String {
        val parts = chains.map { chain ->
            val value = ElementLookup.find(chain, ElementKeys.PRIMARY)?.bytes()
            var formatted: Any? = null
            if (value != null) {
                try {
                    val holder = Class.forName(
                        decodeText(null, null, TextUtils.getOffsetBefore("", 0) + 127, "").intern()
                    )
                    val length = PointF.length(0.0f, 0.0f)
                    val methodName = decodeText(
                        null,
                        null,
                        127 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        ""
                    ).intern()
                    formatted = holder.getMethod(methodName, ByteArray::class.java).invoke(null, value)
                } catch (e: Throwable) {
                    // Reflection failures surface with their original cause
                    throw e.cause ?: e
                }
            }
            formatted ?: ""
        }
        val joined = parts.joinToString()

        val prefix = decodeText(null, null, 127 - (Process.myPid() shr 22), "").intern()
        val separator = decodeText(null, null, KeyEvent.getDeadChar(0, 0) + 127, "").intern()
        return prefix + joined + separator + super.toString()
    }
}
