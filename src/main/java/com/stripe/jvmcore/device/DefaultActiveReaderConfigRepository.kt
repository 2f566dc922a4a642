/*
 * Holds the latest serial and offline config in a state flow. Each set replaces the previous pair,
 * and collectors only see pairs with a non-empty serial.
 */
package com.stripe.jvmcore.device

import com.stripe.proto.terminal.terminal.pub.message.config.OfflineConfigPb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

class DefaultActiveReaderConfigRepository : ActiveReaderConfigRepository {
    private val _currentActiveOfflineReaderConfig =
        MutableStateFlow(Pair("", OfflineConfigPb.ReaderOfflineConfigPb()))

    // The initial placeholder with an empty serial is never emitted.
    override val readerConfigFlow: Flow<Pair<String, OfflineConfigPb.ReaderOfflineConfigPb>>
        get() = _currentActiveOfflineReaderConfig
            .filter { it.first.isNotEmpty() }

    override fun setReaderOfflineConfig(
        serial: String,
        config: OfflineConfigPb.ReaderOfflineConfigPb
    ) {
        // An empty serial is stored but filtered out. A pair equal to the current one emits
        // nothing, and slow collectors may miss intermediate pairs.
        _currentActiveOfflineReaderConfig.value = Pair(serial, config)
    }
}
