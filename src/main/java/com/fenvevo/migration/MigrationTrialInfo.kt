package com.fenvevo.migration

/**
 * The last login-migration attempt: the hint it used and when it was made (epoch millis).
 */
data class MigrationTrialInfo(
    val hint: String,
    val timestamp: Long,
)
