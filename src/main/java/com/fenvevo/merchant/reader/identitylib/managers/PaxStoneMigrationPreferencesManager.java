/*
 * Persists one migrated serial string in SharedPreferences under a key scoped to the current
 * merchant. The getter and the setter both derive the key the same way at call time, so a serial
 * saved for one merchant is not returned for another.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Inject;

public class PaxStoneMigrationPreferencesManager {
    private static final String PREFERENCE_PAX_STONE_SERIAL = "pax_stone.serial";

    private final SharedPreferences mPreferences;
    private final IdentityModel mIdentityModel;

    @Inject
    public PaxStoneMigrationPreferencesManager(
            SharedPreferences preferences,
            IdentityModel identityModel
    ) {
        mPreferences = preferences;
        mIdentityModel = identityModel;
    }

    @NonNull
    private String convertToPerMerchantKey(@NonNull final String key) {
        final IdentityModel identityModel = mIdentityModel;
        if (identityModel == null) {
            return key;
        } else {
            // For example, merchant code M1 gives the key pax_stone.serial#M1, and a null merchant
            // code is formatted as the text null.
            return String.format("%s#%s", key, identityModel.getMerchantCode());
        }
    }

    public String getMigratedPaxStoneSerial() {
        // Returns null when nothing has been stored under this merchant's key.
        return mPreferences.getString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_SERIAL),
                null);
    }

    public void setMigratedPaxStoneSerial(final String serial) {
        mPreferences.edit()
                .putString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_SERIAL), serial)
                .apply();
    }
}
