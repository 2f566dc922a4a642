/*
 * Tests CrashlyticsHelper custom keys and the CrashTracker it provides, reading what was recorded
 * from ShadowLog under the "Crashlytics" tag. Each whitelisted key accepts one value type. A key
 * given the wrong type, or a key outside the whitelist, throws IllegalStateException and logs
 * nothing, so only the three valid calls remain.
 */
package com.fenvevo.base.analytics.reporting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Crash keys pass only through the whitelist; reports go to the Crashlytics stand-in. */
@RunWith(RobolectricTestRunner::class)
class CrashlyticsHelperTest {
    private fun reported() = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }

    @Test
    fun whitelistedKeysOnly() {
        CrashlyticsHelper.setCustomKeyBooleanValue(CrashlyticsHelper.CUSTOM_KEY_IS_CANCELLED, true)
        CrashlyticsHelper.setCustomKeyIntValue(CrashlyticsHelper.CUSTOM_KEY_COUNT, 3)
        CrashlyticsHelper.setCustomKeyIntValue(CrashlyticsHelper.CUSTOM_KEY_RESULT_COUNT, 7)
        assertThrows(IllegalStateException::class.java) {
            CrashlyticsHelper.setCustomKeyBooleanValue(CrashlyticsHelper.CUSTOM_KEY_COUNT, true)
        }
        assertThrows(IllegalStateException::class.java) {
            CrashlyticsHelper.setCustomKeyIntValue(CrashlyticsHelper.CUSTOM_KEY_IS_CANCELLED, 1)
        }
        assertThrows(IllegalStateException::class.java) { CrashlyticsHelper.setCustomKeyIntValue("user_id", 1) }
        assertEquals(listOf("key is_cancelled=true", "key count=3", "key result_count=7"), reported())
    }

    @Test
    fun exceptionsAndUserGoToTheTracker() {
        // The tracker comes from the generated factory. The user id is logged as "user …" and the
        // exception as "non-fatal", with the throwable attached to the log entry.
        val tracker: CrashTracker = CrashlyticsHelper_Factory.newInstance()
        tracker.setUserIdentifier("merchant-1")
        tracker.logException(IllegalArgumentException("bad amount"))
        assertEquals(listOf("user merchant-1", "non-fatal"), reported())
        // Index 1 is the non-fatal entry, because the user line is logged first.
        assertEquals("bad amount", ShadowLog.getLogsForTag("Crashlytics")[1].throwable.message)
    }
}
