/*
 * Card slot states, from no card through processing to a failing card.
 */
package com.stripe.jvmcore.hardware.emv

/** What the reader reports about the card slot. */
enum class CardStatus {
    NO_CARD,
    CARD_PROCESSING,
    CARD_NOT_WORKING,
}
