/*
 * Provides Moshi adapter methods for a payment method field that JSON carries either as a bare id
 * string or as an embedded object. These become PaymentMethodUnion.Reference or Expanded, and a
 * JSON null becomes a null union. Moshi supplies the PaymentMethod delegate, which handles the
 * embedded object in both directions.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PaymentMethodUnionAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<PaymentMethod>
    ): PaymentMethodUnion? {
        jsonReader.peekJson().toString()
        // The next token is only peeked here, so exactly one branch consumes the value. Any other
        // token goes to nextString, which returns a number in its string form and throws on a
        // boolean or an array.
        return when (jsonReader.peek()) {
            JsonReader.Token.BEGIN_OBJECT ->
                PaymentMethodUnion.Expanded(delegate.fromJson(jsonReader)!!)
            JsonReader.Token.NULL ->
                jsonReader.nextNull()
            else ->
                PaymentMethodUnion.Reference(jsonReader.nextString())
        }
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        paymentMethod: PaymentMethodUnion?,
        delegate: JsonAdapter<PaymentMethod>
    ) {
        when (paymentMethod) {
            is PaymentMethodUnion.Reference ->
                jsonWriter.value(paymentMethod.id)
            is PaymentMethodUnion.Expanded ->
                delegate.toJson(jsonWriter, paymentMethod.paymentMethod)
            null ->
                jsonWriter.nullValue()
        }
    }
}
