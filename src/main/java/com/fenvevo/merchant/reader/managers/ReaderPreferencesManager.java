/*
 * Stores the last reader type by its enum name under one preference key.
 */
package com.fenvevo.merchant.reader.managers;

import android.content.SharedPreferences;
import com.fenvevo.merchant.reader.models.Reader;
import javax.inject.Inject;

/**
 * Reader settings kept in the preferences, such as the type of the last paired reader.
 */
public class ReaderPreferencesManager {
    private static final String PREFERENCE_SAVED_READER_TYPE = "saved_reader_type";

    private final SharedPreferences mPreferences;

    @Inject
    public ReaderPreferencesManager(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Null when no reader was saved.
     */
    public Reader.Type getSavedReaderType() {
        String type = mPreferences.getString(PREFERENCE_SAVED_READER_TYPE, null);
        // valueOf throws IllegalArgumentException for a stored name that is not a Reader.Type
        // constant.
        return type == null ? null : Reader.Type.valueOf(type);
    }

    public void setSavedReaderType(Reader.Type type) {
        mPreferences.edit()
                .putString(PREFERENCE_SAVED_READER_TYPE, type == null ? null : type.name())
                .apply();
    }
}
