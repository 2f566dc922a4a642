/*
 * A Robolectric application that hands out whatever Hilt component the tests put in its static
 * field.
 */
package com.fenvevo.merchant.reader.di.temporary;

import android.app.Application;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** An application holding a Hilt component, as EarlyEntryPoints expects; tests set the component. */
public class IdentityTestApp extends Application implements GeneratedComponentManagerHolder {
    public static Object component;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        // The lambda reads the field on each call, so a component set after the manager was taken
        // is still returned.
        return () -> component;
    }

    @Override
    public Object generatedComponent() {
        return component;
    }
}
