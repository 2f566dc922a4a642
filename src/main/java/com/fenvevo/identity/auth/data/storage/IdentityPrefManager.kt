/*
 * Persists the AppAuth AuthState, an MFA key id and migration trial info, each under its own
 * string key, in the private "auth" SharedPreferences file. AuthState is stored as JSON through
 * its own serializer, and MigrationTrialInfo through Gson. Both are parsed again on every read.
 * Every write uses apply(), so the disk write is asynchronous, but reads on the same preferences
 * see the new value at once.
 */
package com.fenvevo.identity.auth.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenvevo.android.logging.Log
import com.fenvevo.migration.MigrationTrialInfo
import javax.inject.Inject
import net.openid.appauth.AuthState
import org.json.JSONException

internal class IdentityPrefManager @Inject constructor(
    context: Context
): IdentityStorage {

    companion object {

        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
        private const val PREFERENCE_MFA_KEY_ID = "mfaKeyId"
        private const val PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON = "loginMigrationTrialInfoJson"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun clearKeyId() {
        sharedPreferences.edit()
            .remove(PREFERENCE_MFA_KEY_ID)
            .apply()
    }

    /**
     * Never returns null: a missing key and JSON that fails to parse both yield a fresh empty
     * AuthState, so callers cannot tell "never stored" from "corrupt". A corrupt entry stays in
     * storage until the next setAuthState.
     */
    override fun getAuthState(): AuthState {
        Log.v("getAuthState() called")
        return sharedPreferences.getString(
            PREFERENCE_AUTH_STATE_JSON,
            null
        )?.let {
            try {
                AuthState.jsonDeserialize(it)
            } catch (e: JSONException) {
                e.printStackTrace()
                AuthState()
            }
        } ?: AuthState()
    }

    override fun getKeyId(): String? {
        Log.v("getKeyId() called")
        return sharedPreferences.getString(
            PREFERENCE_MFA_KEY_ID,
            null
        )
    }

    /**
     * Gson returns null for a null string, so a missing entry yields null, and malformed JSON is
     * also turned into null. Only JsonSyntaxException is caught here.
     */
    override fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo? {
        Log.v("getLastLoginMigrationTrialInfo() called")

        return try {
            Gson().fromJson(
                sharedPreferences.getString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, null),
                MigrationTrialInfo::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * A null state is not removed from storage. It is saved as a serialized empty AuthState, so a
     * later getAuthState returns an empty state in both cases.
     */
    override fun setAuthState(state: AuthState?) {
        Log.v("setAuthState() called with: state = [$state]")
        sharedPreferences.edit()
            .putString(
                PREFERENCE_AUTH_STATE_JSON,
                state.let { it ?: AuthState() }.jsonSerializeString()
            )
            .apply()
    }

    override fun setKeyId(mfaKeyId: String) {
        sharedPreferences.edit()
            .putString(
                PREFERENCE_MFA_KEY_ID,
                mfaKeyId
            )
            .apply()
    }

    override fun setLastLoginMigrationTrialInfo(
        migrationTrialInfo: MigrationTrialInfo?
    ) {
        // Null removes the entry, so the next getLastLoginMigrationTrialInfo returns null rather
        // than the old info.
        if (migrationTrialInfo == null) {
            // clear
            sharedPreferences.edit().remove(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON).apply()
        } else {
            val migrationTrialInfoJson =
                Gson().toJson(migrationTrialInfo)
            sharedPreferences.edit()
                .putString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, migrationTrialInfoJson)
                .apply()
        }
    }
}
