/*
 * Storage contract for auth state, the MFA key id and migration trial info. getAuthState is the
 * only getter declared non-null, while the others may return null.
 */
package com.fenvevo.identity.auth.data.storage

import com.fenvevo.migration.MigrationTrialInfo
import net.openid.appauth.AuthState

internal interface IdentityStorage {

    fun clearKeyId()

    fun getAuthState(): AuthState

    fun getKeyId(): String?

    fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo?

    fun setAuthState(state: AuthState?)

    fun setKeyId(mfaKeyId: String)

    fun setLastLoginMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo?)

}
