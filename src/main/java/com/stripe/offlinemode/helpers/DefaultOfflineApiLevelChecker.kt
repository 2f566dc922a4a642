/*
 * Reports that offline mode is supported on every API level by always returning true.
 */
package com.stripe.offlinemode.helpers

import androidx.annotation.ChecksSdkIntAtLeast
import javax.inject.Inject

internal class DefaultOfflineApiLevelChecker @Inject constructor() : OfflineApiLevelChecker {
    @ChecksSdkIntAtLeast
    override fun doesApiLevelSupportOffline(): Boolean {
        return true
    }
}
