/*
 * Checks how AppInfoParser reads application meta-data and how getDeviceUuid keeps its id in
 * shared preferences. It uses Robolectric's application context and its package manager shadow.
 */
package com.stripe.stripeterminal.internal.common

import android.content.Context
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.stripe.stripeterminal.internal.common.appinfo.AppInfoParser
import com.stripe.stripeterminal.internal.common.deviceinfo.getDeviceUuid
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppInfoAndDeviceUuidTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun metaDataIsReadWithDefaultsForAbsentKeys() {
        val parser = AppInfoParser(context)
        // Before any meta-data is set, a boolean key reads false and a string key reads null.
        assertFalse(parser.getMetadataBoolean(AppInfoParser.IS_REACT_NATIVE_SDK_KEY))
        assertNull(parser.getMetadataString(AppInfoParser.REACT_NATIVE_SDK_VERSION_KEY))

        // The parser was built before this Bundle replaced the meta-data, yet it sees the new
        // values. It must therefore read the package info on each call rather than once at
        // construction.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putBoolean(AppInfoParser.IS_REACT_NATIVE_SDK_KEY, true)
                putString(AppInfoParser.REACT_NATIVE_SDK_VERSION_KEY, "0.1.4")
            }
        assertTrue(parser.getMetadataBoolean(AppInfoParser.IS_REACT_NATIVE_SDK_KEY))
        // A key absent from the new Bundle still reads false.
        assertFalse(parser.getMetadataBoolean(AppInfoParser.ENABLE_WISEPAD_3S_KEY))
        assertEquals("0.1.4", parser.getMetadataString(AppInfoParser.REACT_NATIVE_SDK_VERSION_KEY))
    }

    @Test
    fun deviceUuidIsCreatedOnceAndKept() {
        val first = getDeviceUuid(context)
        // fromString throws unless the value parses as a UUID, which is the whole format check
        // here.
        UUID.fromString(first)
        assertEquals(first, getDeviceUuid(context))
        // The id is stored under pref_unique_id in the preferences file named here, which is why
        // the second call returns the same value.
        assertEquals(first, context.getSharedPreferences("stripe_terminal_shared_prefs", Context.MODE_PRIVATE).getString("pref_unique_id", null))

        context.getSharedPreferences("stripe_terminal_shared_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        // Clearing that file makes the next call create a different id.
        assertNotEquals(first, getDeviceUuid(context))
    }
}
