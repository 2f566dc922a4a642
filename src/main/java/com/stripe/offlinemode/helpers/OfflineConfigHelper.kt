package com.stripe.offlinemode.helpers

import com.stripe.jvmcore.device.ActiveReaderConfigRepository
import com.stripe.proto.terminal.terminal.pub.message.config.OfflineConfigPb
import kotlinx.coroutines.flow.first

/** Reads the offline configuration of the active reader. */
class OfflineConfigHelper(private val activeReaderConfigRepository: ActiveReaderConfigRepository) {

    /** The active reader's serial and offline configuration; waits until a reader has one. */
    suspend fun activeReaderConfig(): Pair<String, OfflineConfigPb.ReaderOfflineConfigPb> =
        activeReaderConfigRepository.readerConfigFlow.first()
}
