package com.stripe.stripeterminal.external.models

/** A payment method type; [typeName] is the API value. */
enum class PaymentMethodType(val typeName: String) {
    CARD_PRESENT("card_present"),
    INTERAC_PRESENT("interac_present"),
    CARD("card"),
}
