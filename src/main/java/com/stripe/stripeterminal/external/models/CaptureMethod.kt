/*
 * Maps each capture choice to the lowercase string the API expects.
 */
package com.stripe.stripeterminal.external.models

/** How a payment is captured; [key] is the API value. */
enum class CaptureMethod(val key: String) {
    Automatic("automatic"),
    Manual("manual"),
}
