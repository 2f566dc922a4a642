/*
 * Checks that the fragment made by BtResetHomeFragmentBuilder carries both boolean arguments into
 * its fields once it is created.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BtResetHomeFragmentTest {
    @Test
    fun fragmentReadsTheBuildersArgumentsWhenCreated() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BtResetHomeFragmentBuilder.newBtResetHomeFragment(true, false)
        // commitNow runs the transaction synchronously, so the fragment has been created before
        // the assertions read its fields.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        assertTrue(fragment.mHasDoneAllBtResetOptions)
        assertFalse(fragment.mWereAllBtResetDone)
    }
}
