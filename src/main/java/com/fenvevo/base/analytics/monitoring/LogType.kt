/*
 * Ordinals run from EMERGENCY at 0 to DEBUG at 7, so reordering changes any ordinal-based use.
 */
package com.fenvevo.base.analytics.monitoring

/**
 * Severity of a monitoring event; each maps to one Pythia logger level.
 */
enum class LogType {
    EMERGENCY,
    ALERT,
    CRITICAL,
    ERROR,
    WARN,
    NOTICE,
    INFO,
    DEBUG,
}
