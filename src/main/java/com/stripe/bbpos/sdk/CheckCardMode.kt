package com.stripe.bbpos.sdk

/** How the reader looks for a card in a check-card request. */
enum class CheckCardMode {
    INSERT,
}
