/*
 * Converts GeneratedFrom objects to and from JSON objects that have the keys charge,
 * paymentMethodDetails and setupAttempt, using Moshi. fromJson reads the keys in any order and
 * skips unknown ones. It passes each known value to a nested adapter and clears one bit of a mask
 * for each key it sees. If all three keys were present it calls the constructor directly;
 * otherwise it uses the synthetic defaults constructor, which reads the mask to decide which
 * parameters take their declared defaults. toJson writes the three keys in a fixed order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneratedFromJsonAdapter(moshi: Moshi) : JsonAdapter<GeneratedFrom>() {
    /**
     * The position of each name is the number selectName returns, so this order must match the
     * when branches and their mask bits: charge is 1, paymentMethodDetails is 2 and setupAttempt
     * is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("charge",
            "paymentMethodDetails", "setupAttempt")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "charge")

    private val nullablePaymentMethodDetailsAdapter: JsonAdapter<PaymentMethodDetails> = moshi.adapter<PaymentMethodDetails>(PaymentMethodDetails::class.java,
            emptySet(), "paymentMethodDetails")

    @Volatile
    private var constructorRef: Constructor<GeneratedFrom>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GeneratedFrom").append(')') }

    override fun fromJson(reader: JsonReader): GeneratedFrom {
        var charge: String? = null
        var paymentMethodDetails: PaymentMethodDetails? = null
        var setupAttempt: String? = null
        // Starts with all 32 bits set, and each key read clears its bit, so bits still set mark
        // the parameters the defaults constructor must fill in.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              charge = nullableStringAdapter.fromJson(reader)
              mask = mask and 1.inv()
            }
            1 -> {
              paymentMethodDetails = nullablePaymentMethodDetailsAdapter.fromJson(reader)
              mask = mask and 2.inv()
            }
            2 -> {
              setupAttempt = nullableStringAdapter.fromJson(reader)
              mask = mask and 4.inv()
            }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was seen; JSON
        // holding only charge leaves 0xfffffffe and takes the reflective path.
        if (mask == 0xfffffff8.toInt()) {
            return GeneratedFrom(
                    charge = charge,
                    paymentMethodDetails = paymentMethodDetails,
                    setupAttempt = setupAttempt
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GeneratedFrom> = this.constructorRef ?:
                    GeneratedFrom::class.java.getDeclaredConstructor(String::class.java,
                    PaymentMethodDetails::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final null fills the marker parameter that separates the synthetic constructor
            // from the primary one.
            return localConstructor.newInstance(
                    charge,
                    paymentMethodDetails,
                    setupAttempt,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GeneratedFrom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("charge")
        nullableStringAdapter.toJson(writer, value_.charge)
        writer.name("paymentMethodDetails")
        nullablePaymentMethodDetailsAdapter.toJson(writer, value_.paymentMethodDetails)
        writer.name("setupAttempt")
        nullableStringAdapter.toJson(writer, value_.setupAttempt)
        writer.endObject()
    }
}
