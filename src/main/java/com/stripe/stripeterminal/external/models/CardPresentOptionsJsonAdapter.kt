/*
 * Converts CardPresentOptions to and from JSON through Moshi. Only the "routing" field is handled,
 * and its nested object is passed to a CardPresentRoutingOptions adapter that is obtained once
 * when this class is built. fromJson reads names in any order and skips the ones it does not know,
 * while toJson rejects a null value and always writes routing.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** @suppress */
public class CardPresentOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardPresentOptions>() {
    /**
     * selectName returns 0 for "routing" and -1 for any other name, which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routing")

    private val nullableCardPresentRoutingOptionsAdapter:
        JsonAdapter<CardPresentRoutingOptions> =
        moshi.adapter(
            CardPresentRoutingOptions::class.java,
            emptySet(),
            "routing",
        )

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("CardPresentOptions").append(')')
    }

    public override fun fromJson(reader: JsonReader): CardPresentOptions {
        // Routing stays null when the object has no "routing" key, so {} reads as
        // CardPresentOptions with a null routing.
        var routing: CardPresentRoutingOptions? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "routing" appears twice, the later value replaces the earlier one.
                0 -> routing = nullableCardPresentRoutingOptionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardPresentOptions(
            routing = routing,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: CardPresentOptions?,
    ): Unit {
        // A null top-level value must be handled by a nullSafe wrapper, not by this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("routing")
        nullableCardPresentRoutingOptionsAdapter.toJson(writer, value_.routing)
        writer.endObject()
    }
}
