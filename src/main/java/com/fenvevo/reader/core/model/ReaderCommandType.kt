package com.fenvevo.reader.core.model

/**
 * Kinds of command sent to the card reader.
 */
enum class ReaderCommandType {
    Tip,
}
