/*
 * Reads and writes a setup attempt field that JSON carries either as an id string or as an
 * embedded object, giving SetupAttemptUnion.Reference or Expanded. A JSON null maps to null. Moshi
 * fills in the SetupAttempt delegate parameters once this class is registered as an adapter, and
 * the delegate does the object work in both directions.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Custom [JsonAdapter] for the Setup Attempt union.
 */
internal class SetupAttemptUnionJsonAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<SetupAttempt>
    ): SetupAttemptUnion? {
        // Peeking does not consume the token, so exactly one branch reads the value. For a numeric
        // id, nextString returns its string form.
        return when (jsonReader.peek()) {
            JsonReader.Token.BEGIN_OBJECT ->
                SetupAttemptUnion.Expanded(delegate.fromJson(jsonReader)!!)
            JsonReader.Token.NULL ->
                jsonReader.nextNull()
            else ->
                SetupAttemptUnion.Reference(jsonReader.nextString())
        }
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        location: SetupAttemptUnion?,
        delegate: JsonAdapter<SetupAttempt>
    ) {
        // Although the parameter is named location, it holds the setup attempt union. A Reference
        // writes only its id string, while an Expanded writes the full object.
        when (location) {
            is SetupAttemptUnion.Reference ->
                jsonWriter.value(location.id)
            is SetupAttemptUnion.Expanded ->
                delegate.toJson(jsonWriter, location.setupAttempt)
            null ->
                jsonWriter.nullValue()
        }
    }
}
