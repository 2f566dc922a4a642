/*
 * Satisfies MigrationTrialRepository without any storage. Persisting and clearing do nothing, so
 * getLastMigrationTrialInfo always returns null, even right after a persist call.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository

class StubMigrationRepository : MigrationTrialRepository {
    override fun clearMigrationTrialInfo() {
        // no-op
    }

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? {
        // no-op
        return null
    }

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
        // no-op
    }
}
