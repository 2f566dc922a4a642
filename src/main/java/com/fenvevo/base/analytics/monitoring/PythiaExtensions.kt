/*
 * Classifies a PythiaLogEvent by searching its message for fixed substrings. Each check is
 * case-sensitive and matches anywhere in the text, so one message can pass several checks.
 */
package com.fenvevo.base.analytics.monitoring

fun PythiaLogEvent.isReportingLoginResult() =
    message.contains("Login successful") || message.contains("Login failed")

fun PythiaLogEvent.isReportingCubeCallResult() = message.contains("Cube Call Result")

fun PythiaLogEvent.isReportingMobileLoginSteps() = message.contains("Mobile Login Steps")

/**
 * True when any of the five flow markers appears in the message.
 */
fun PythiaLogEvent.isReportingIdentityFlow() =
    message.contains("signup_flow") ||
        message.contains("login_flow") ||
        message.contains("preauth_flow") ||
        message.contains("login_refactor") ||
        message.contains("register_device")
