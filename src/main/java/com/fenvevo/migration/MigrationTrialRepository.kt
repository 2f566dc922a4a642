/*
 * The getter's nullable return lets callers see that no attempt is stored.
 */
package com.fenvevo.migration

/**
 * Keeps the last login-migration attempt.
 */
interface MigrationTrialRepository {
    fun clearMigrationTrialInfo()
    fun getLastMigrationTrialInfo(): MigrationTrialInfo?
    fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo)
}
