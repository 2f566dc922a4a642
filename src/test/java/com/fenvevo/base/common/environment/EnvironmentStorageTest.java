/*
 * Checks that values written through the preference layer outlive the object that wrote them. An
 * environment name set on one EnvironmentStorage, built directly by its Toothpick factory, is read
 * back by a second one over the same application context. PreferenceStorage keeps ints, longs,
 * booleans and strings in named files, keeps separate files apart, and returns the caller's
 * default for an absent key.
 */
package com.fenvevo.base.common.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import com.fenvevo.base.common.storage.PreferenceStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentStorageTest {
    @Test
    public void environmentNameSurvivesANewStorage() {
        Context context = RuntimeEnvironment.getApplication();
        EnvironmentStorage first = EnvironmentStorage_Factory.newInstance(new PreferenceStorageBuilder(context));
        // Robolectric gives each test fresh preferences, so nothing is stored yet.
        assertNull(first.getEnvironmentName());
        first.setEnvironmentName("staging");
        EnvironmentStorage second = EnvironmentStorage_Factory.newInstance(new PreferenceStorageBuilder(context));
        assertEquals("staging", second.getEnvironmentName());
    }

    @Test
    public void preferenceStorageKeepsTypedValuesPerFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStorage storage = new PreferenceStorageBuilder(context).build("reader_prefs");
        storage.put("count", 3);
        storage.put("since", 1_700_000_000_000L);
        storage.put("enabled", true);
        storage.put("serial", "108123");

        PreferenceStorage reopened = new PreferenceStorageBuilder(context).build("reader_prefs");
        assertEquals(3, reopened.getInt("count", 0));
        assertEquals(1_700_000_000_000L, reopened.getLong("since", 0));
        assertTrue(reopened.getBoolean("enabled", false));
        assertEquals("108123", reopened.getString("serial"));
        // A file with another name does not see the key, so each name is its own store.
        assertFalse(new PreferenceStorageBuilder(context).build("other").contains("serial"));

        // The removal shows up through storage because both objects read the same named file.
        reopened.remove("serial");
        assertFalse(storage.contains("serial"));
        assertNull(storage.getString("serial"));
        assertEquals(-1, storage.getInt("missing", -1));
    }
}
