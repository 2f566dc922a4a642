/*
 * Reads and writes one boolean flag in the injected SharedPreferences.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;
import javax.inject.Inject;

/**
 * Identity settings kept in the preferences.
 */
public class IdentityPreferencesManager {
    private static final String PREFERENCE_REGISTER_SERIAL_NUMBER_TRACKED =
            "register_serial_number_tracked";

    private final SharedPreferences mPreferences;

    @Inject
    public IdentityPreferencesManager(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public boolean isRegisterSerialNumberBeenTracked() {
        // Defaults to false, so a fresh install or cleared preferences read as not yet tracked.
        return mPreferences.getBoolean(PREFERENCE_REGISTER_SERIAL_NUMBER_TRACKED, false);
    }

    public void setRegisterSerialNumberBeenTracked(boolean tracked) {
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
        // read right after sees the new value.
        mPreferences.edit().putBoolean(PREFERENCE_REGISTER_SERIAL_NUMBER_TRACKED, tracked).apply();
    }
}
