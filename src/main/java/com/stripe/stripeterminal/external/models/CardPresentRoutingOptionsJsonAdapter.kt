/*
 * Converts CardPresentRoutingOptions to and from JSON with two fields: requestedPriority, which
 * holds one RoutingPriority, and computedPriority, which holds a list of them. Each field has its
 * own Moshi adapter, created once in the constructor. Fields missing from the JSON stay null and
 * unknown names are skipped. toJson writes both names in a fixed order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** @suppress */
public class CardPresentRoutingOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardPresentRoutingOptions>() {
    /**
     * The order of these names sets the selectName indexes: requestedPriority is 0 and
     * computedPriority is 1, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("requestedPriority", "computedPriority")

    private val nullableRoutingPriorityAdapter: JsonAdapter<RoutingPriority?> =
        moshi.adapter(
            RoutingPriority::class.java,
            emptySet(),
            "requestedPriority",
        )

    /**
     * A raw List class carries no element type, so a parameterized List of RoutingPriority is
     * built to let Moshi choose the element adapter.
     */
    private val nullableListOfRoutingPriorityAdapter: JsonAdapter<List<RoutingPriority>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RoutingPriority::class.java),
            emptySet(),
            "computedPriority",
        )

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("CardPresentRoutingOptions").append(')')
    }

    public override fun fromJson(reader: JsonReader): CardPresentRoutingOptions {
        var requestedPriority: RoutingPriority? = null
        var computedPriority: List<RoutingPriority>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requestedPriority = nullableRoutingPriorityAdapter.fromJson(reader)
                1 -> computedPriority = nullableListOfRoutingPriorityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to pass an unknown pair: for {"extra":[1,2]}, skipName
                    // consumes "extra" and skipValue consumes the whole array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardPresentRoutingOptions(
            requestedPriority = requestedPriority,
            computedPriority = computedPriority,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: CardPresentRoutingOptions?,
    ): Unit {
        // Null input is rejected here; callers wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestedPriority")
        nullableRoutingPriorityAdapter.toJson(writer, value_.requestedPriority)

        writer.name("computedPriority")
        nullableListOfRoutingPriorityAdapter.toJson(writer, value_.computedPriority)

        writer.endObject()
    }
}
