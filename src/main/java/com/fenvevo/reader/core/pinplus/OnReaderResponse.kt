package com.fenvevo.reader.core.pinplus

/**
 * Receives the card reader's answer to a command.
 */
interface OnReaderResponse
