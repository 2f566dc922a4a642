/*
 * Provides stateless byte-array helpers for formatting, zeroing, one-byte framing, substitution,
 * bounds-checked copying, nibble and decimal packing, XOR and hex parsing. prependPrefix and
 * appendSuffix both go through copyBytes, and copyBytes throws a RuntimeException whose message is
 * built with decodeString. formatBytes runs formatByte on each byte, and formatByte gets its
 * pattern from decodeFormat. Each decoder holds the lock of CharState or BitPermutation while it
 * drives that object's shared index fields, so two decodes of the same kind run one at a time.
 */
package com.s.aa

import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.s.n.CharState
import com.s.n.BitPermutation

object ByteUtils {
    // Key of the string decoder used for the error messages of copyBytes
    private const val STRING_KEY = -4378610710969166252L

    // Keys of the string decoder used for the byte format
    private const val FORMAT_SEED = 0L
    private const val FORMAT_SALT = 0
    private const val FORMAT_MASK = '\u5026'

    @JvmStatic
    fun formatBytes(bytes: ByteArray): String {
        // Joins the per-byte text with no separator, so an empty array gives an empty string.
        return bytes.joinToString("") { formatByte(it) }
    }

    @JvmStatic
    fun clearBytes(data: ByteArray) {
        // Writes the zeros in place, so every holder of this same array sees them and nothing new
        // is allocated.
        for (i in data.indices) {
            data[i] = 0
        }
    }

    @JvmStatic
    fun prependPrefix(data: ByteArray): ByteArray {
        // The result is one byte longer: index 0 holds the fixed marker and the payload is shifted
        // to start at index 1, so [a, b] becomes [59, a, b].
        val result = ByteArray(data.size + 1)
        result[0] = 59
        copyBytes(data, result, 1, 0, data.size)
        return result
    }

    @JvmStatic
    fun appendSuffix(data: ByteArray): ByteArray {
        // The marker goes into the last slot, index data.size, and the payload keeps its
        // positions, so [a, b] becomes [a, b, 63].
        val result = ByteArray(data.size + 1)
        result[data.size] = 63
        copyBytes(data, result, 0, 0, data.size)
        return result
    }

    /** Replaces every byte equal to [target] with [replacement], in place. */
    @JvmStatic
    fun replaceBytes(data: ByteArray, target: Byte, replacement: Byte): ByteArray {
        for (i in data.indices) {
            if (data[i] == target) {
                data[i] = replacement
            }
        }
        return data
    }

    @JvmStatic
    fun copyBytes(
        source: ByteArray,
        destination: ByteArray,
        destinationOffset: Int,
        sourceOffset: Int,
        length: Int
    ) {
        // Both ranges must fit: destinationOffset + length within destination, and sourceOffset +
        // length within source. For example, a source of size 4 with sourceOffset 1 and length 3
        // passes, because 4 >= 4.
        if (length + destinationOffset <= destination.size && source.size >= length + sourceOffset) {
            for (i in 0 until length) {
                destination[destinationOffset + i] = source[sourceOffset + i]
            }
            return
        }
        // On failure the message joins decoded text with sourceOffset and source.size; the
        // decoder's offset argument is taken from platform calls.
        val message = decodeString("", Process.getThreadPriority(0) + 20 shr 6).intern() + sourceOffset +
            decodeString("", ViewConfiguration.getFadingEdgeLength() shr 16).intern() + source.size
        throw RuntimeException(message)
    }

    /** Maps each nibble of the input to its character of [HexDigits]. */
    @JvmStatic
    fun encodeNibbles(input: ByteArray): ByteArray {
        // Writes two output bytes per input byte, high nibble first, so 0x3C gives the entries at
        // index 3 and then at index 12.
        val result = ByteArray(input.size shl 1)
        var position = 0
        for (b in input) {
            // shr 4 carries the sign bits of a negative byte, so the 0xf mask is what keeps the
            // index within 0..15.
            result[position++] = (HexDigits.getHexDigits()[(b.toInt() shr 4) and 0xf] as Number).toByte()
            result[position++] = (HexDigits.getHexDigits()[b.toInt() and 0xf] as Number).toByte()
        }
        return result
    }

    @JvmStatic
    fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
        // The result has the length of data, but only the indices of key are filled. Bytes past
        // key.size stay zero, and data must be at least as long as key.
        val result = ByteArray(data.size)
        for (i in key.indices) {
            result[i] = (data[i].toInt() xor key[i].toInt()).toByte()
        }
        return result
    }

    /** Packs the decimal digits of [value] into [length] bytes, two digits per byte. */
    @JvmStatic
    fun packDecimal(value: Long, length: Int): ByteArray {
        val result = ByteArray(length)
        var remaining = value
        for (pos in length - 1 downTo 0) {
            // Each pass takes the two lowest decimal digits and stores them at the right end, tens
            // in the high nibble. Value 1234 with length 3 gives 0x00, 0x12, 0x34; any digits
            // beyond length are dropped.
            val digits = remaining % 100L
            result[pos] = ((digits % 10L) or (digits / 10L shl 4)).toByte()
            remaining /= 100L
        }
        return result
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        // Reads two characters per byte and ignores an odd last character, so "abc" gives the
        // single byte 0xAB. A non-hex pair makes toInt throw NumberFormatException.
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            val start = i shl 1
            bytes[i] = hex.substring(start, start + 2).toInt(16).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun takeBytes(data: ByteArray, count: Int): ByteArray {
        // Truncates to count but never pads: a count above data.size returns a full copy, and a
        // negative count makes copyOf throw.
        return data.copyOf(minOf(count, data.size))
    }

    private fun formatByte(b: Byte): CharSequence {
        // The pattern is decoded again on every call and then passed to String.format with the
        // byte as its only argument.
        val format = decodeFormat(
            (33062 - View.resolveSize(0, 0)).toChar(),
            TextUtils.lastIndexOf("", '0') + 1,
            "\u0000\u0000\u0000\u0000",
            "",
            ""
        )
        return String.format(format.intern(), b)
    }

    /**
     * Builds a keystream from key and state. Each step multiplies keyState[index % 4] by 32718,
     * adds a carry slot and reduces modulo 65535, and the result is fed back into keyState. Each
     * output char is that value XORed with the encoded char and the FORMAT constants. key, state
     * and encoded must not be null, and key and state are indexed modulo 4.
     */
    private fun decodeFormat(seed: Char, shift: Int, state: String?, encoded: String?, key: String?): String {
        val keyChars = key?.toCharArray()
        val encodedChars = encoded?.toCharArray()
        val stateChars = state?.toCharArray()
        // The lock guards CharState.index and CharState.current, which all callers share.
        synchronized(CharState.lock) {
            val keyState = keyChars!!.clone()
            val carry = stateChars!!.clone()
            keyState[0] = (seed.code xor keyState[0].code).toChar()
            carry[2] = carry[2] + shift
            val length = encodedChars!!.size
            val result = CharArray(length)
            CharState.index = 0
            while (CharState.index < length) {
                val index = CharState.index
                val next = (index + 2) % 4
                val last = (index + 3) % 4
                val product = keyState[index % 4].code * 32718
                val carried = carry[next]
                val value = ((product + carried.code) % 65535).toChar()
                CharState.current = value
                // The carry for the next round reads the old keyState[last], so it must be
                // computed before the next line overwrites that slot.
                carry[last] = ((keyState[last].code * 32718 + carried.code) / 65535).toChar()
                keyState[last] = value
                val position = CharState.index
                result[position] = (value.code.toLong() xor encodedChars[position].code.toLong() xor
                    FORMAT_SEED xor FORMAT_SALT.toLong() xor FORMAT_MASK.code.toLong()).toInt().toChar()
                CharState.index = position + 1
            }
            return String(result)
        }
    }

    /**
     * BitPermutation.scramble returns a buffer whose first four chars act as a key. Each later
     * char is XORed with buffer[index % 4] and with its offset times STRING_KEY, and the four key
     * chars are left out of the returned string.
     */
    private fun decodeString(encoded: String?, offset: Int): String {
        val chars = encoded?.toCharArray()
        synchronized(BitPermutation.lock) {
            val buffer = BitPermutation.scramble(STRING_KEY, chars, offset)
            // Starting at 4 leaves the four leading chars unchanged, so every later position reads
            // the same key chars.
            BitPermutation.index = 4
            while (BitPermutation.index < buffer.size) {
                BitPermutation.offset = BitPermutation.index - 4
                val index = BitPermutation.index
                buffer[index] = (buffer[index].code.toLong() xor buffer[index % 4].code.toLong() xor
                    BitPermutation.offset * STRING_KEY).toInt().toChar()
                BitPermutation.index++
            }
            return String(buffer, 4, buffer.size - 4)
        }
    }
}
