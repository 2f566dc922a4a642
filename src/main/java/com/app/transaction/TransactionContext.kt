/*
 * Holds a payment amount and a country and gives them value-like behaviour: copy, destructuring,
 * equality, hashing and text. Construction resolves a class at runtime, builds it from the country
 * and keeps the result as a zero-argument Kotlin property that countryPropertyValue reads back as
 * a string. loadApplicationIds walks a chain of fields on the current reader config by reflection
 * down to a list of entries, keeps the entries with a known mode and maps them to application ids;
 * it falls back to ReaderConfigs.applicationIds when billing is off or any link is null. The
 * companion holds the decoding keys set in its init, two step counters that nearly every method
 * advances, and three helpers that turn encoded data into the format strings, the text pieces and
 * a method name. Two of these helpers write to shared static fields and do so only while holding
 * that object's lock.
 */
package com.app.transaction

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.n.BitPermutation
import com.s.n.FlagState
import com.s.dynamic.ClassResolver
import com.s.aa.ModeConstants
import com.app.trace.ReaderConfigs
import com.neovisionaries.i18n.CountryCode
import com.stripe.jvmcore.currency.Amount
import com.stripe.jvmcore.hardware.emv.ApplicationId
import com.stripe.jvmcore.hardware.emv.getApplicationIdOrNull
import kotlin.reflect.KProperty0

/**
 * The two stored values are the only data that equality, hashing, copy and toString look at;
 * countryProperty is derived from country at construction.
 */
class TransactionContext(
    private val amount: Amount,
    private val country: CountryCode,
) {
    /**
     * Set once in init from the reflectively built object; a value that is not a KProperty0 fails
     * the cast at construction time.
     */
    private val countryProperty: KProperty0<*>

    init {
        Process.getThreadPriority(0)
        Color.blue(0)
        // The property class is resolved at runtime and built around the country code.
        val property = try {
            (ClassResolver.resolve(
                View.MeasureSpec.getMode(0).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 7540,
                32 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            ) as Class<*>).getDeclaredConstructor(Any::class.java).newInstance(country)
        } catch (e: Throwable) {
            // Reflection wraps an exception thrown inside the constructor in
            // InvocationTargetException, so rethrowing the cause lets callers see the original
            // exception type.
            throw e.cause ?: e
        }
        countryProperty = property as KProperty0<*>
    }

    /**
     * Converts a two-letter code through CountryCode.getByAlpha2Code before delegating, so the
     * primary init and its runtime class resolution run for this path too.
     */
    constructor(
        amount: Amount,
        countryCode: String,
    ) : this(amount, CountryCode.getByAlpha2Code(countryCode)) {
        ViewConfiguration.getMaximumDrawingCacheSize()
        Process.myPid()
        ExpandableListView.getPackedPositionGroup(0L)
    }

    /**
     * Returns the stored amount after advancing the shared counters; for example, with cycle at 0,
     * phase becomes 107 and next is 224, which is even, so the value is returned.
     */
    fun amount(): Amount {
        val step = cycle + 107
        phase = step % 128
        val value = amount
        val next = phase + 117
        cycle = next % 128
        if (next % 2 == 0) {
            return value
        }
        throw NullPointerException()
    }

    /**
     * Decodes a format pattern into out and fills it with the country's numeric code through
     * String.format, so the result takes its layout from the decoded pattern.
     */
    fun formatCountryNumeric(): String {
        val step = phase + 55
        cycle = step % 128
        val offset = TextUtils.lastIndexOf("", '0', 0, 0) + 1
        val out = arrayOfNulls<Any>(1)
        decodeScrambled("", offset, out)
        // Interning the decoded pattern makes repeated calls share one String instance.
        val formatted = String.format((out[0] as String).intern(), country.numeric)
        TypedValue.complexToFloat(0)
        val next = cycle + 1
        phase = next % 128
        return formatted
    }

    /**
     * Both branches read the same property, so the value returned does not depend on the counter
     * parity; a value that is not a String fails the cast.
     */
    fun countryPropertyValue(): String {
        val step = cycle + 51
        phase = step % 128
        val value: Any?
        val marker: Int
        if (step % 2 == 0) {
            value = countryProperty.get()
            marker = 127
        } else {
            value = countryProperty.get()
            marker = 48
        }
        TextUtils.indexOf("", marker.toChar(), 0)
        return value as String
    }

    // Walks the current reader's nested fields down to its entries and keeps the known application ids.
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun loadApplicationIds(): List<ApplicationId> {
        // When billing is disabled, the reflective walk is skipped and the method goes straight to
        // the fallback at the end.
        if (ReaderConfigs.isBillingEnabled()) {
            val reader = ReaderConfigs.clientConfig.get()
            if (reader != null) {
                val step = phase + 17
                cycle = step % 128
                val table = ReaderConfigs.encodedData
                var out = arrayOfNulls<Any>(1)
                // Each decodeString call writes a class or field name into out[0]; the names feed
                // Class.forName and getField, so a wrong name surfaces as the
                // ClassNotFoundException or NoSuchFieldException declared above.
                ReaderConfigs.decodeString(table[38].toInt(), 604.toShort(), table[91], out)
                val readerClass = Class.forName(out[0] as String)
                out = arrayOfNulls(1)
                ReaderConfigs.decodeString(table[564].toInt(), 403.toShort(), table[91], out)
                // getField finds only public fields, so every link in this chain has to be a
                // public field on its decoded class.
                val outerValue = readerClass.getField(out[0] as String).get(reader)
                // Any null link along the chain drops out of the nested ifs to the
                // ReaderConfigs.applicationIds fallback instead of returning an empty list.
                if (outerValue != null) {
                    out = arrayOfNulls(1)
                    ReaderConfigs.decodeString(table[42].toInt(), 152.toShort(), table[91], out)
                    val outerClass = Class.forName(out[0] as String)
                    val outerKey = (table[289] + 1).toByte()
                    out = arrayOfNulls(1)
                    ReaderConfigs.decodeString(outerKey.toInt(), (outerKey.toInt() or 0x151).toShort(), table[15], out)
                    val middleValue = outerClass.getField(out[0] as String).get(outerValue)
                    if (middleValue != null) {
                        val middleKey = table[15]
                        out = arrayOfNulls(1)
                        ReaderConfigs.decodeString(middleKey.toInt(), (middleKey.toInt() or 0x4f).toShort(), table[91], out)
                        val middleClass = Class.forName(out[0] as String)
                        out = arrayOfNulls(1)
                        ReaderConfigs.decodeString(table[356].toInt(), 102.toShort(), table[91], out)
                        val innerValue = middleClass.getField(out[0] as String).get(middleValue)
                        if (innerValue != null) {
                            val inner = cycle + 115
                            phase = inner % 128
                            val innerKey = table[15]
                            out = arrayOfNulls(1)
                            ReaderConfigs.decodeString(innerKey.toInt(), (innerKey.toInt() or 0x1cb).toShort(), table[91], out)
                            val innerClass = Class.forName(out[0] as String)
                            val entriesKey = (table[349] - 1).toByte()
                            out = arrayOfNulls(1)
                            ReaderConfigs.decodeString(entriesKey.toInt(), 305.toShort(), table[91], out)
                            val entries = innerClass.getField(out[0] as String).get(innerValue)
                            if (entries != null) {
                                // First pass keeps the entries whose decoded field holds a string
                                // that ModeConstants.lookup recognises; the second pass turns
                                // those survivors into ids.
                                val supported = ArrayList<Any?>()
                                // The entries object must be Iterable, or the cast throws
                                // ClassCastException.
                                for (entry in entries as Iterable<*>) {
                                    // The table is re-read and the class and field names are
                                    // decoded again for every entry, so each lookup uses the
                                    // current table contents.
                                    val entryTable = ReaderConfigs.encodedData
                                    val classOut = arrayOfNulls<Any>(1)
                                    ReaderConfigs.decodeString(entryTable[16].toInt(), 510.toShort(), entryTable[91], classOut)
                                    val entryClass = Class.forName(classOut[0] as String)
                                    val fieldOut = arrayOfNulls<Any>(1)
                                    ReaderConfigs.decodeString(54, entryTable[210].toShort(), entryTable[54], fieldOut)
                                    // That field value must be a String; entries whose value has
                                    // no mode are skipped without error.
                                    if (ModeConstants.lookup(entryClass.getField(fieldOut[0] as String).get(entry) as String) != null) {
                                        supported.add(entry)
                                        val added = cycle + 101
                                        phase = added % 128
                                    }
                                }
                                // Entries that passed the mode check can still drop out here when
                                // getApplicationIdOrNull returns null for their value.
                                val ids = ArrayList<ApplicationId>()
                                for (entry in supported) {
                                    val next = phase + 117
                                    cycle = next % 128
                                    val entryTable = ReaderConfigs.encodedData
                                    val classOut = arrayOfNulls<Any>(1)
                                    ReaderConfigs.decodeString(entryTable[16].toInt(), 510.toShort(), entryTable[91], classOut)
                                    val entryClass = Class.forName(classOut[0] as String)
                                    val fieldOut = arrayOfNulls<Any>(1)
                                    ReaderConfigs.decodeString(54, entryTable[210].toShort(), entryTable[54], fieldOut)
                                    val applicationId = getApplicationIdOrNull(entryClass.getField(fieldOut[0] as String).get(entry) as String)
                                    if (applicationId != null) {
                                        ids.add(applicationId)
                                    }
                                }
                                // Once the chain reaches a non-null entries object, this list is
                                // returned even when it is empty; the fallback is not used.
                                return ids
                            }
                        }
                    }
                }
            }
        }
        return ReaderConfigs.applicationIds
    }

    /**
     * The defaults keep the current values, so copy(country = x) changes only the country.
     */
    fun copy(
        amount: Amount = this.amount,
        country: CountryCode = this.country,
    ): TransactionContext {
        KeyEvent.normalizeMetaState(0)
        View.resolveSizeAndState(0, 0, 0)
        // Goes through the primary constructor, so the runtime class resolution and the property
        // build run again for the new instance.
        val copy = TransactionContext(amount, country)
        val step = phase + 69
        cycle = step % 128
        return copy
    }

    /**
     * Backs destructuring such as val (a) = context, returning the stored amount.
     */
    operator fun component1(): Amount {
        val start = cycle
        val step = start + 123
        phase = step % 128
        val value = amount
        val next = start + 17
        phase = next % 128
        if (next % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val crash = 87 / 0
        }
        return value
    }

    /**
     * Private, so code outside the class can destructure only the amount.
     */
    private operator fun component2(): CountryCode {
        val step = cycle + 3
        phase = step % 128
        val value = country
        val next = phase + 109
        cycle = next % 128
        if (next % 2 == 0) {
            return value
        }
        throw NullPointerException()
    }

    /**
     * Checks identity first, then compares amount with equals and country by reference, which
     * matches equals because CountryCode is an enum.
     */
    override fun equals(other: Any?): Boolean {
        var start = cycle
        val step = start + 39
        val current = step % 128
        phase = current
        val same: Boolean
        if (step % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val crash = 10 / 0
            same = this === other
        } else {
            same = this === other
        }
        // For the identical case the result follows the counter parity; for example, with cycle at
        // 0, step is 39, so the else branch runs, start becomes 35, which is odd, and the method
        // returns true.
        if (same) {
            start += 35
            phase = start % 128
            return start % 2 != 0
        }
        // Contexts with equal amounts return the country comparison directly without touching the
        // counters.
        if (other is TransactionContext) {
            if (amount == other.amount) {
                return country === other.country
            }
            val check = phase + 51
            cycle = check % 128
            val next = cycle + 79
            phase = next % 128
            if (next % 2 != 0) {
                return false
            }
            throw NullPointerException()
        }
        // Any other type, including null, gives false.
        val next = current + 23
        cycle = next % 128
        return false
    }

    /**
     * Adds an amount hash to a country hash; for example, with phase at 0, step is 63, which is
     * odd, so the amount hash is shifted left by 12 instead of being multiplied by 31.
     */
    override fun hashCode(): Int {
        val step = phase + 63
        cycle = step % 128
        val amountHash = if (step % 2 != 0) amount.hashCode() shl 12 else amount.hashCode() * 31
        // The country's hash is read through a method looked up by its decoded name.
        val countryHash = try {
            val out = arrayOfNulls<Any>(1)
            decodeFromTable(out)
            // The method name comes from decodeFromTable and is looked up with getMethod, then
            // invoked on the country; its result has to be an Int.
            CountryCode::class.java.getMethod(out[0] as String).invoke(country) as Int
        } catch (e: Throwable) {
            // Unwraps the reflection wrapper, as in init, so the invoked method's own exception is
            // rethrown.
            throw e.cause ?: e
        }
        val next = cycle + 103
        phase = next % 128
        return amountHash + countryHash
    }

    override fun toString(): String {
        // Builds the text as decoded prefix, amount, decoded separator, country and a closing
        // parenthesis.
        val builder = StringBuilder()
        val offset = TextUtils.lastIndexOf("", '0') + 1
        val out = arrayOfNulls<Any>(1)
        decodeScrambled("", offset, out)
        val withAmount = builder.append((out[0] as String).intern()).append(amount)
        val key = 25301 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val keyOut = arrayOfNulls<Any>(1)
        decodeXor("", key, keyOut)
        // Both decoded pieces are interned before they are appended, as in formatCountryNumeric.
        val text = withAmount.append((keyOut[0] as String).intern()).append(country).append(')').toString()
        val step = phase + 39
        cycle = step % 128
        if (step % 2 == 0) {
            return text
        }
        throw NullPointerException()
    }

    companion object {
        /**
         * Combined with every character in decodeXor; assigned by initKeys.
         */
        @JvmField
        var xorKey: Long = 0L

        /**
         * Passed to BitPermutation.scramble and mixed into every character after the header in
         * decodeScrambled.
         */
        @JvmField
        var scrambleKey: Long = 0L

        // Shared step counters; their parity picks the branches taken above.
        private var cycle = 0
        private var phase = 0

        /**
         * Read by decodeFromTable from index 4 onward, one byte per output character after the
         * first.
         */
        @JvmField
        val NAME_TABLE: ByteArray

        const val TABLE_MARKER = 164

        /**
         * Sets phase to 1 and installs the keys before anything is decoded; with cycle at 0, step
         * is 55 and phase ends at 55.
         */
        init {
            phase = 1
            initKeys()
            NAME_TABLE = ByteArray(0)
            val step = cycle + 55
            phase = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Assigns both decoding keys; the companion init calls it, so the keys are set before any
         * instance method decodes.
         */
        @JvmStatic
        internal fun initKeys() {
            xorKey = -8317436598928861320L
            scrambleKey = 4387233105846980696L
        }

        // XORs each char with the key times its index and the shared xor key.
        private fun decodeXor(text: String, key: Int, out: Array<Any?>) {
            val chars = text.toCharArray()
            // FlagState.key and FlagState.index are shared static fields, so the lock keeps
            // concurrent decodes from overwriting each other's key and position.
            val decoded = synchronized(FlagState.lock) {
                FlagState.key = key
                val result = CharArray(chars.size)
                FlagState.index = 0
                while (true) {
                    val index = FlagState.index
                    if (index >= chars.size) {
                        break
                    }
                    // In Kotlin, xor binds more loosely than multiplication, so each char is first
                    // XORed with key*index and then with xorKey, and only the low 16 bits are kept
                    // as the char.
                    result[index] = ((chars[index].code xor FlagState.key * index).toLong() xor xorKey).toInt().toChar()
                    FlagState.index++
                }
                String(result)
            }
            out[0] = decoded
        }

        // Unscrambles the chars after the four-char header.
        private fun decodeScrambled(text: String, seed: Int, out: Array<Any?>) {
            val chars = text.toCharArray()
            val decoded = synchronized(BitPermutation.lock) {
                // The seed goes to BitPermutation.scramble first, and the loop then works on the
                // array that scramble returns.
                val result = BitPermutation.scramble(scrambleKey, chars, seed)
                // The first four chars act as a repeating mask: each later char is XORed with
                // result[index % 4] and with its offset past the header times scrambleKey.
                BitPermutation.index = 4
                while (true) {
                    var index = BitPermutation.index
                    if (index >= result.size) {
                        break
                    }
                    BitPermutation.offset = index - 4
                    index = BitPermutation.index
                    result[index] = ((result[index].code xor result[index % 4].code).toLong() xor (BitPermutation.offset * scrambleKey)).toInt().toChar()
                    BitPermutation.index++
                }
                // Drops the four mask chars, so the decoded string is four chars shorter than the
                // scrambled array.
                String(result, 4, result.size - 4)
            }
            out[0] = decoded
        }

        // Builds an eight-char name from successive differences in the name table.
        private fun decodeFromTable(out: Array<Any?>) {
            val start = phase
            val step = start + 11
            cycle = step % 128
            val table = NAME_TABLE
            val buffer = ByteArray(8)
            var value = 104
            var tableIndex = 3
            var bufferIndex = 0
            if (table == null) {
                val next = start + 1
                cycle = next % 128
                val base: Int
                if (next % 2 != 0) {
                    base = 4
                    value = 54
                } else {
                    base = 3
                }
                value = base - value + 3
            }
            // Each pass stores the current value, then reads the next table byte and sets value to
            // value - delta + 3; for example, a delta of 5 after a first value of 104 gives 102.
            while (true) {
                val nextIndex = bufferIndex + 1
                buffer[bufferIndex] = value.toByte()
                if (nextIndex == 8) {
                    // ISO_8859_1 maps each byte to the char with the same code, so the eight
                    // stored values become the eight characters of the name.
                    out[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                tableIndex++
                val delta = table[tableIndex]
                val counter = cycle + 33
                phase = counter % 128
                value = value - delta + 3
                bufferIndex = nextIndex
            }
        }
    }
}
