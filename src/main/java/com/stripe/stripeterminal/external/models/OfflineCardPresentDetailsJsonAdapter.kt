/*
 * Converts OfflineCardPresentDetails objects to and from JSON objects with seven keys, using the
 * same mask scheme as the other generated adapters. fromJson reads the keys in any order, skips
 * unknown ones and clears one mask bit for each known key. expMonth and expYear are non-null ints,
 * and an explicit JSON null for either one raises an error. The receiptDetails property is read
 * from and written to the key "receipt". When any key is absent, construction goes through the
 * reflective defaults constructor with the remaining mask bits.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfflineCardPresentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<OfflineCardPresentDetails>() {
    /**
     * The position of each name is its case number and sets its mask bit: brand 1, expMonth 2,
     * expYear 4, last4 8, readMethod 16, cardholderName 32, receipt 64.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "expMonth", "expYear",
            "last4", "readMethod", "cardholderName", "receipt")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "brand")

    /**
     * Built for the primitive int type and shared by expMonth and expYear.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "expMonth")

    /**
     * Handles the JSON key "receipt", whose value fills the receiptDetails property.
     */
    private val nullableReceiptDetailsAdapter: JsonAdapter<ReceiptDetails> = moshi.adapter<ReceiptDetails>(ReceiptDetails::class.java,
            emptySet(), "receiptDetails")

    @Volatile
    private var constructorRef: Constructor<OfflineCardPresentDetails>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("OfflineCardPresentDetails").append(')') }

    override fun fromJson(reader: JsonReader): OfflineCardPresentDetails {
        var brand: String? = null
        // Starts at 0 rather than null because the reflective call below passes this value into a
        // primitive int parameter even when the key was absent, and null cannot fill that slot.
        var expMonth: Int? = 0
        var expYear: Int? = 0
        var last4: String? = null
        var readMethod: String? = null
        var cardholderName: String? = null
        var receiptDetails: ReceiptDetails? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              brand = nullableStringAdapter.fromJson(reader)
              mask = mask and 1.inv()
            }
            1 -> {
              expMonth = intAdapter.fromJson(reader)
              // A JSON null here raises a JsonDataException that names the field and the reader
              // path, rather than storing null.
              if (expMonth == null) {
                  throw Util.unexpectedNull("expMonth", "expMonth", reader)
              }
              mask = mask and 2.inv()
            }
            2 -> {
              expYear = intAdapter.fromJson(reader)
              if (expYear == null) {
                  throw Util.unexpectedNull("expYear", "expYear", reader)
              }
              mask = mask and 4.inv()
            }
            3 -> {
              last4 = nullableStringAdapter.fromJson(reader)
              mask = mask and 8.inv()
            }
            4 -> {
              readMethod = nullableStringAdapter.fromJson(reader)
              mask = mask and 16.inv()
            }
            5 -> {
              cardholderName = nullableStringAdapter.fromJson(reader)
              mask = mask and 32.inv()
            }
            6 -> {
              receiptDetails = nullableReceiptDetailsAdapter.fromJson(reader)
              mask = mask and 64.inv()
            }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was present; the !!
        // on expMonth and expYear cannot fail here, because clearing those bits required passing
        // the null checks.
        if (mask == 0xffffff80.toInt()) {
            return OfflineCardPresentDetails(
                    brand = brand,
                    expMonth = expMonth!!,
                    expYear = expYear!!,
                    last4 = last4,
                    readMethod = readMethod,
                    cardholderName = cardholderName,
                    receiptDetails = receiptDetails
            )
        } else {
            // The parameter list is the seven property types in constructor order, then the Int
            // mask and the marker type; it must change whenever the constructor does.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OfflineCardPresentDetails> =
                    this.constructorRef ?: OfflineCardPresentDetails::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, ReceiptDetails::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The bits still set pick the defaults; for example, JSON missing only "receipt"
            // leaves mask 0xffffffc0, so receiptDetails takes its declared default.
            return localConstructor.newInstance(
                    brand,
                    expMonth,
                    expYear,
                    last4,
                    readMethod,
                    cardholderName,
                    receiptDetails,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; receiptDetails is written under
     * "receipt", the same key fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: OfflineCardPresentDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("expMonth")
        intAdapter.toJson(writer, value_.expMonth)
        writer.name("expYear")
        intAdapter.toJson(writer, value_.expYear)
        writer.name("last4")
        nullableStringAdapter.toJson(writer, value_.last4)
        writer.name("readMethod")
        nullableStringAdapter.toJson(writer, value_.readMethod)
        writer.name("cardholderName")
        nullableStringAdapter.toJson(writer, value_.cardholderName)
        writer.name("receipt")
        nullableReceiptDetailsAdapter.toJson(writer, value_.receiptDetails)
        writer.endObject()
    }
}
