/*
 * Converts OfflineDetails to and from a JSON object, handing each of the five values to a per-type
 * adapter fetched from the Moshi instance at construction. fromJson accepts the keys in any order
 * and records in a bit mask which properties that have defaults were present. It then calls the
 * primary constructor directly, or calls the default-arguments constructor by reflection and
 * caches that constructor in constructorRef. toJson writes the five names in a fixed order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class OfflineDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfflineDetails>() {
    /**
     * Filled in by the first fromJson call that takes the defaults path. It is volatile so other
     * threads see the stored constructor, and if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<OfflineDetails>? = null

    /**
     * The index of each name is what selectName returns in fromJson (0 for id through 4 for
     * requiresUpload), so this list and the when branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "storedAt", "cardPresentDetails",
        "amountDetails", "requiresUpload")

    /**
     * Moshi uses the last argument, the property name, in its error messages for this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Non-null type: an explicit JSON null for storedAt is rejected in fromJson rather than
     * stored.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "storedAt")

    private val nullableOfflineCardPresentDetailsAdapter:
            JsonAdapter<OfflineCardPresentDetails?> = moshi.adapter(OfflineCardPresentDetails::class.java,
        emptySet(), "cardPresentDetails")

    private val nullableAmountDetailsAdapter: JsonAdapter<AmountDetails?> =
        moshi.adapter(AmountDetails::class.java, emptySet(), "amountDetails")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "requiresUpload")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OfflineDetails").append(')')
    }

    public override fun fromJson(reader: JsonReader): OfflineDetails {
        var id: String? = null
        var storedAt: Date? = null
        var cardPresentDetails: OfflineCardPresentDetails? = null
        var amountDetails: AmountDetails? = null
        // This placeholder reaches the constructor only when bit 4 of the mask is set, and in that
        // case the constructor's own default is used instead.
        var requiresUpload: Boolean = false
        // A set bit tells the default-arguments constructor to use that parameter's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks id as supplied even when its JSON value is null, so the
                    // constructor keeps that null instead of the default.
                    mask0 = mask0 and 1.inv()
                }
                // storedAt clears no bit because it has no default. An explicit null throws here,
                // and an absent key throws missingProperty after the loop.
                1 -> storedAt = dateAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("storedAt", "storedAt", reader)
                2 -> {
                    cardPresentDetails = nullableOfflineCardPresentDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    amountDetails = nullableAmountDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    requiresUpload = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requiresUpload", "requiresUpload", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask0 == -30) {
            return OfflineDetails(
                id = id,
                storedAt = storedAt ?: throw Util.missingProperty("storedAt", "storedAt", reader),
                cardPresentDetails = cardPresentDetails,
                amountDetails = amountDetails,
                requiresUpload = requiresUpload
            )
        }
        // Example: with only id and storedAt present, mask0 is -2, so bits 2 to 4 make the
        // constructor use the defaults for cardPresentDetails, amountDetails and requiresUpload.
        // The constructor signature is the five properties, then the int mask, then the marker
        // type.
        val localConstructor: Constructor<OfflineDetails> = this.constructorRef
            ?: OfflineDetails::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
                OfflineCardPresentDetails::class.java, AmountDetails::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the constructor-marker parameter.
        return localConstructor.newInstance(
            id,
            storedAt ?: throw Util.missingProperty("storedAt", "storedAt", reader),
            cardPresentDetails,
            amountDetails,
            requiresUpload,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OfflineDetails?) {
        // Null is rejected here, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("storedAt")
        dateAdapter.toJson(writer, value_.storedAt)
        writer.name("cardPresentDetails")
        nullableOfflineCardPresentDetailsAdapter.toJson(writer, value_.cardPresentDetails)
        writer.name("amountDetails")
        nullableAmountDetailsAdapter.toJson(writer, value_.amountDetails)
        writer.name("requiresUpload")
        booleanAdapter.toJson(writer, value_.requiresUpload)
        writer.endObject()
    }
}
