package com.fenvevo.receipts.core.generated.api.infrastructure

/**
 * Class of an HTTP response by status code.
 */
enum class ResponseType {
    Success, Informational, Redirection, ClientError, ServerError
}
