/*
 * Turns login, sign-up and migration (pre-auth) UI moments into Pythia log events. Each event is a
 * string map paired with one of four event names from the companion constants, wrapped in an
 * INFO-level PythiaLogEvent and handed to the injected logger. The logger arrives by field
 * injection, so it must be set before any method runs, or the lateinit access throws. Several
 * methods add an auth_type of "sso" or "in_app" and choose signup_flow or login_flow from an
 * isSignup flag. All migration events go to preauth_flow.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

/**
 * Class for sending login pre-auth flow events to the Pythia
 */
class LoginFlowPythiaTracking @Inject constructor() {

    /**
     * Set by the injector after construction rather than through the constructor; every log method
     * dereferences it.
     */
    @Inject
    lateinit var pythiaMonitoringLogger: PythiaMonitoringLogger

    /**
     * Always files the event under signup_flow with auth_type "sso", whatever action text the
     * caller supplies.
     */
    fun logSignUpProcess(action: String) {
        val eventData = mutableMapOf(
            "action" to action,
            "auth_type" to "sso"
        )
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_SIGNUP_FLOW_NAME,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Records a cancelled SSO login with only the action key; it carries no auth_type and no error
     * details.
     */
    fun logSSOLoginFlowCancel() {
        val eventData = mutableMapOf(
            "action" to "auth_canceled"
        )

        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_LOGIN_FLOW_NAME,
            eventData = eventData
        )

        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * A null description is sent as an empty string, and the code becomes decimal text, for
     * example -1 gives "-1".
     */
    fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {
        val eventData = mutableMapOf(
            "action" to "auth_canceled",
            "error_code" to errorCode.toString(),
            "error_description" to (errorDescription ?: "")
        )
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_SIGNUP_FLOW_NAME,
            eventData = eventData
        )

        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Only a failure carries failed_step, which is an empty string when none is given. A success
     * sends just success=true. Both cases go to preauth_flow.
     */
    fun logMigrationResult(isSucceeded: Boolean, failedStep: String? = null) {
        if (!isSucceeded) {
            val eventData = mutableMapOf(
                "success" to "false",
                "failed_step" to (failedStep ?: "")
            )

            val pythiaEvent = PythiaLogEvent(
                type = LogType.INFO,
                eventName = PYTHIA_EVENT_PREAUTH_FLOW_NAME,
                eventData = eventData
            )

            pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
        } else {
            val eventData = mutableMapOf(
                "success" to "true"
            )

            val pythiaEvent = PythiaLogEvent(
                type = LogType.INFO,
                eventName = PYTHIA_EVENT_PREAUTH_FLOW_NAME,
                eventData = eventData
            )

            pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
        }
    }

    /**
     * Adds an error key only when a throwable is passed. A throwable without a message yields the
     * text "null", because toString is called on a nullable String.
     */
    fun logFlowResult(isSignup: Boolean, isSSOEnabled: Boolean, error: Throwable? = null) {
        val eventData = mutableMapOf(
            "action" to "auth_finished",
            "auth_type" to if (isSSOEnabled) "sso" else "in_app"
        )
        if (error != null) {
            eventData["error"] = error.message.toString()
        }
        val eventName = if (isSignup) PYTHIA_EVENT_SIGNUP_FLOW_NAME else PYTHIA_EVENT_LOGIN_FLOW_NAME
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = eventName,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Sends login_refactor with is_refactored_login set to "true" or "false" to match the flag.
     */
    fun logRefactoredLogin(isSSOLoginActivity: Boolean) {
        val eventData = mutableMapOf(
            "is_refactored_login" to if (isSSOLoginActivity) "true" else "false"
        )
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_REFACTORED_LOGIN_NAME,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Same preauth_flow present event as logMigrationMainScreenPresented, except that it sends
     * view=preauth instead of main.
     */
    fun logMigrationPreAuthPagePresented() {
        val eventData = mutableMapOf(
            "action" to "present",
            "view" to "preauth"
        )
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_PREAUTH_FLOW_NAME,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    fun logMigrationMainScreenPresented() {
        val eventData = mutableMapOf(
            "action" to "present",
            "view" to "main"
        )
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_PREAUTH_FLOW_NAME,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Marks the start of migration with action=start and no other keys.
     */
    fun logMigrationStarted() {
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = PYTHIA_EVENT_PREAUTH_FLOW_NAME,
            eventData = mutableMapOf(
                "action" to "start"
            )
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Matches the event from logPresentedFlow, but with view=complete_profile.
     */
    fun logCompleteProfilePresentation(isSignup: Boolean, isSSOEnabled: Boolean) {
        val eventData = mutableMapOf(
            "action" to "present",
            "view" to "complete_profile",
            "auth_type" to if (isSSOEnabled) "sso" else "in_app"
        )
        val eventName = if (isSignup) PYTHIA_EVENT_SIGNUP_FLOW_NAME else PYTHIA_EVENT_LOGIN_FLOW_NAME
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = eventName,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Sends login_clicked with auth_type in_app under login_flow.
     */
    fun logLoginClicked() {
        logButtonClicked(false, false)
    }

    /**
     * Logs a click followed by a presentation, except for an in-app login, which logs the
     * presentation only. For example, isSignup=false with isSSOEnabled=false skips
     * logButtonClicked, while isSignup=false with isSSOEnabled=true first sends login_clicked with
     * sso. Both branches pass the same arguments, so the click event always matches the flow that
     * is presented.
     */
    fun logStartedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {
        // if it is sso -> also log button clicked
        if (isSSOEnabled) {
            logButtonClicked(isSignup, isSSOEnabled)
        } else if (isSignup) {
            logButtonClicked(isSignup, isSSOEnabled)
        }
        logPresentedFlow(isSignup, isSSOEnabled)
    }

    /**
     * Builds signup_clicked or login_clicked under the matching flow name. Its callers are
     * logLoginClicked and logStartedFlow.
     */
    private fun logButtonClicked(isSignup: Boolean, isSSOEnabled: Boolean) {
        val eventData = mutableMapOf(
            "action" to if (isSignup) "signup_clicked" else "login_clicked",
            "auth_type" to if (isSSOEnabled) "sso" else "in_app"
        )
        val eventName = if (isSignup) PYTHIA_EVENT_SIGNUP_FLOW_NAME else PYTHIA_EVENT_LOGIN_FLOW_NAME
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = eventName,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Emits the present action with view signup or login. logStartedFlow calls it last, so it
     * follows any click event.
     */
    private fun logPresentedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {
        val eventData = mutableMapOf(
            "action" to "present",
            "view" to if (isSignup) "signup" else "login",
            "auth_type" to if (isSSOEnabled) "sso" else "in_app"
        )
        val eventName = if (isSignup) PYTHIA_EVENT_SIGNUP_FLOW_NAME else PYTHIA_EVENT_LOGIN_FLOW_NAME
        val pythiaEvent = PythiaLogEvent(
            type = LogType.INFO,
            eventName = eventName,
            eventData = eventData
        )
        pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
    }

    /**
     * Only login events carry auto_login; the signup branch ignores isAutoLogin.
     */
    fun logMainScreenPresentation(isSignup: Boolean, isSSOEnabled: Boolean, isAutoLogin: Boolean) {
        val eventData = mutableMapOf(
            "action" to "present",
            "view" to "main",
            "auth_type" to if (isSSOEnabled) "sso" else "in_app"
        )
        if (isSignup) {
            val pythiaEvent = PythiaLogEvent(
                type = LogType.INFO,
                eventName = PYTHIA_EVENT_SIGNUP_FLOW_NAME,
                eventData = eventData
            )
            pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
        } else {
            // The map is mutated before the event is built, so this key is included in what is
            // sent.
            eventData["auto_login"] = if (isAutoLogin) "true" else "false"
            val pythiaEvent = PythiaLogEvent(
                type = LogType.INFO,
                eventName = PYTHIA_EVENT_LOGIN_FLOW_NAME,
                eventData = eventData
            )
            pythiaMonitoringLogger.logReaderEvent(pythiaEvent)
        }
    }
    /**
     * Event names shared by all methods; changing a value changes the name that every caller
     * sends.
     */
    companion object {
        private const val PYTHIA_EVENT_LOGIN_FLOW_NAME = "login_flow"
        private const val PYTHIA_EVENT_SIGNUP_FLOW_NAME = "signup_flow"
        private const val PYTHIA_EVENT_PREAUTH_FLOW_NAME = "preauth_flow"
        private const val PYTHIA_EVENT_REFACTORED_LOGIN_NAME = "login_refactor"
    }
}
