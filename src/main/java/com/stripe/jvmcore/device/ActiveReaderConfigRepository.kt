/*
 * Contract for publishing the active reader's offline config keyed by its serial, and for
 * observing it as a flow.
 */
package com.stripe.jvmcore.device

import com.stripe.proto.terminal.terminal.pub.message.config.OfflineConfigPb
import kotlinx.coroutines.flow.Flow

interface ActiveReaderConfigRepository {
    val readerConfigFlow: Flow<Pair<String, OfflineConfigPb.ReaderOfflineConfigPb>>

    fun setReaderOfflineConfig(
        serial: String,
        config: OfflineConfigPb.ReaderOfflineConfigPb
    )
}
