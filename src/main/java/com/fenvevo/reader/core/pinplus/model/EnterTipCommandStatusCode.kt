package com.fenvevo.reader.core.pinplus.model

/**
 * Outcome of the tip command as reported by the reader.
 */
enum class EnterTipCommandStatusCode {
    OK,
    NO_CONFIG,
    COMMAND_ABORTED,
    BAD_PARAM,
    NO_SPACE_LCD,
    BAD_COMMAND,
    TIMEOUT,
    GENERIC_ERROR,
}
