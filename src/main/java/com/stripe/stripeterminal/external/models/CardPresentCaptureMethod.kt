/*
 * Maps the two card-present capture choices to their snake_case API strings.
 */
package com.stripe.stripeterminal.external.models

/** The card-present capture method; [key] is the API value. */
enum class CardPresentCaptureMethod(val key: String) {
    Manual("manual"),
    ManualPreferred("manual_preferred"),
}
