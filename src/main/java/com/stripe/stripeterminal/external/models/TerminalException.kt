package com.stripe.stripeterminal.external.models

/** An SDK failure with its error code. */
class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause) {

    enum class TerminalErrorCode {
        CANCELED,
        NOT_CONNECTED_TO_INTERNET,
        REQUEST_TIMED_OUT,
        STRIPE_API_ERROR,
        STRIPE_API_RESPONSE_DECODING_ERROR,
        UNEXPECTED_SDK_ERROR,
    }
}
