/*
 * Each entry's Moshi JSON name matches its typeName, so JSON values and API values agree.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.Json

/** A payment method type; [typeName] is the API value. */
enum class PaymentMethodType(val typeName: String) {
    @Json(name = "card_present") CARD_PRESENT("card_present"),
    @Json(name = "interac_present") INTERAC_PRESENT("interac_present"),
    @Json(name = "card") CARD("card"),
}
