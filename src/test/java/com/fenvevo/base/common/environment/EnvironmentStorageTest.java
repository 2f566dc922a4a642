package com.fenvevo.base.common.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;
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
        assertNull(first.getEnvironmentName());
        first.setEnvironmentName("staging");
        EnvironmentStorage second = EnvironmentStorage_Factory.newInstance(new PreferenceStorageBuilder(context));
        assertEquals("staging", second.getEnvironmentName());
    }
}
