/*
 * Persist writes IdentityStorage's last-login-migration slot, get reads it and clear writes null
 * into it, so at most one attempt is stored at a time.
 */
package com.fenvevo.identity.auth.data.storage

import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

/**
 * Keeps the last migration attempt in the identity storage.
 */
internal class IdentityMigrationTrialRepository @Inject constructor(
    private val identityStorage: IdentityStorage,
) : MigrationTrialRepository {

    override fun clearMigrationTrialInfo() {
        identityStorage.setLastLoginMigrationTrialInfo(null)
    }

    /**
     * Returns whatever the slot holds, null included.
     */
    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? =
        identityStorage.getLastLoginMigrationTrialInfo()

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
        identityStorage.setLastLoginMigrationTrialInfo(migrationTrialInfo)
    }
}
