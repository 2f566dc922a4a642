/*
 * Extends CipherPayload with a text form that lists one entry per chain. Each chain's
 * APPLICATION_ID value is formatted by a static method found through reflection. The entries are
 * joined and placed between a decoded prefix and separator, followed by the parent's own text. The
 * companion's decodeText produces every class name, method name and literal by reversing its input
 * and mapping each code through table, shifted down by shift. Its loop state lives in CounterPair
 * and is guarded by CounterPair.lock.
 */
package com.s.aa

import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import com.s.emv.ApplicationSelector
import com.s.emv.EmvTag
import com.s.emv.TlvEntry
import com.s.n.CounterPair

class ChainPayload(private val chains: List<List<TlvEntry>>, data: ByteArray?) :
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
            synchronized(CounterPair.lock) {
                // While fromBytes is set, the bytes of encodedBytes in the named charset are used,
                // and the char and code branches run only when the flags are cleared.
                if (fromBytes) {
                    CounterPair.length = bytes!!.size
                    val result = CharArray(CounterPair.length)
                    CounterPair.index = 0
                    while (CounterPair.index < CounterPair.length) {
                        val index = CounterPair.index
                        result[index] =
                            (table[bytes[CounterPair.length - 1 - index] + offset].code - shift).toChar()
                        CounterPair.index = index + 1
                    }
                    return String(result)
                }
                if (fromChars) {
                    CounterPair.length = chars!!.size
                    val result = CharArray(CounterPair.length)
                    CounterPair.index = 0
                    while (CounterPair.index < CounterPair.length) {
                        val index = CounterPair.index
                        result[index] =
                            (table[chars[CounterPair.length - 1 - index].code - offset].code - shift).toChar()
                        CounterPair.index = index + 1
                    }
                    return String(result)
                }
                CounterPair.length = codes!!.size
                val result = CharArray(CounterPair.length)
                CounterPair.index = 0
                while (CounterPair.index < CounterPair.length) {
                    val index = CounterPair.index
                    result[index] =
                        (table[codes[CounterPair.length - 1 - index] - offset].code - shift).toChar()
                    CounterPair.index = index + 1
                }
                return String(result)
            }
        }
    }

    override fun toString(): String {
        val parts = chains.map { chain ->
            val value = ApplicationSelector.findBuild(chain, EmvTag.APPLICATION_ID)?.value
            // A chain with no APPLICATION_ID entry, or with a null value, contributes an empty
            // string, so there is still one entry per chain.
            var formatted: Any? = null
            if (value != null) {
                try {
                    // Both names are decoded at call time. The target must be a static method
                    // taking one ByteArray, because invoke is given a null receiver.
                    val holder = Class.forName(
                        decodeText(null, null, TextUtils.getOffsetBefore("", 0) + 127, "").intern()
                    )
                    // PointF.length(0, 0) is 0, so the offset passed below is 127.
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
        // joinToString puts a comma and a space between the entries by default.
        val joined = parts.joinToString()

        // Process.myPid() shr 22 is zero for any pid below 4194304, which leaves the offset at
        // 127.
        val prefix = decodeText(null, null, 127 - (Process.myPid() shr 22), "").intern()
        val separator = decodeText(null, null, KeyEvent.getDeadChar(0, 0) + 127, "").intern()
        // The parent's toString comes after the separator, so this text extends the parent's
        // rather than replacing it.
        return prefix + joined + separator + super.toString()
    }
}
