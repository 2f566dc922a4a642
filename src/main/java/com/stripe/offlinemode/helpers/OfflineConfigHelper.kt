package com.stripe.offlinemode.helpers

import com.stripe.jvmcore.device.ActiveReaderConfigRepository

/** Gives offline mode the active reader's offline configuration. */
class OfflineConfigHelper(val activeReaderConfigRepository: ActiveReaderConfigRepository)
