/*
 * Maps the supported card applications to their AID strings.
 */
package com.stripe.jvmcore.hardware.emv

/** Card application identifiers (EMV AIDs) the reader supports. */
enum class ApplicationId(val id: String) {
    VISA_CREDIT("A0000000031010"),
    VISA_ELECTRON("A0000000032010"),
    MASTERCARD_CREDIT("A0000000041010"),
    AMEX_CREDIT("A00000002501"),
}

/**
 * Case-insensitive exact match: "a0000000031010" gives VISA_CREDIT, and an unlisted or longer id
 * gives null.
 */
fun getApplicationIdOrNull(id: String): ApplicationId? =
    ApplicationId.values().firstOrNull { it.id.equals(id, ignoreCase = true) }
