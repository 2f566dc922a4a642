/*
 * Lists reader prompts such as RETRY_CARD and REMOVE_CARD, plus an OTHER constant.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
enum class ReaderMessage {
    RETRY_CARD,
    INSERT_CARD,
    INSERT_OR_SWIPE_CARD,
    SWIPE_CARD,
    REMOVE_CARD,
    MULTIPLE_CONTACTLESS_CARDS_DETECTED,
    TRY_ANOTHER_READ_METHOD,
    TRY_ANOTHER_CARD,
    OTHER,
}
