package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse

/**
 * A command for the card reader: its type and who receives the reader's answer.
 */
abstract class BaseReaderCommand(
    val type: ReaderCommandType,
    val callback: OnReaderResponse,
)
