/*
 * Builds one Moshi instance once, on first use of the object. The order in which its adapters are
 * added decides which one handles each type.
 */
package com.stripe.stripeterminal.internal.common.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.wire.WireJsonAdapterFactory
import com.stripe.stripeterminal.external.models.PaymentMethodUnionAdapter
import com.stripe.stripeterminal.external.models.SetupAttemptUnionJsonAdapter
import java.util.Date

/**
 * The SDK's Moshi: the union adapters, RFC 3339 dates, Wire messages (REST resources), and
 * Kotlin models; models marked @JsonClass use their generated-style adapters.
 */
internal object TerminalMoshi {
    /**
     * Moshi asks the factories added with add first, in order. addLast puts the reflective Kotlin
     * factory after them, so the union, Date and Wire adapters claim their types before reflection
     * does. nullSafe lets a null Date pass as JSON null.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(PaymentMethodUnionAdapter())
        .add(SetupAttemptUnionJsonAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(WireJsonAdapterFactory())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
