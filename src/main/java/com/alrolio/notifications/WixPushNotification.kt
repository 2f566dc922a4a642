/*
 * Handles an incoming push on top of the base PushNotification. The bundle is parsed once into a
 * payload, and onReceived decides whether to hand it to the base handler. postNotification passes
 * the payload to the shared notification manager unless the app is visible. Every received push
 * ends with a manager event recording why it was or was not shown, and errors at each stage go to
 * ErrorReporter instead of being thrown.
 */
package com.alrolio.notifications

import android.content.Context
import android.os.Bundle
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.logNotification
import com.alrolio.reactnativenotifications.core.AppLaunchHelper
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade
import com.alrolio.reactnativenotifications.core.JsIOHelper
import com.alrolio.reactnativenotifications.core.notification.PushNotification
import com.alrolio.reactnativenotifications.core.notification.PushNotificationProps

class WixPushNotification(
    context: Context?,
    private val bundle: Bundle?,
    appLifecycleFacade: AppLifecycleFacade?,
    jsIoHelper: JsIOHelper?
) : PushNotification(
    context,
    bundle,
    appLifecycleFacade,
    AppLaunchHelper(),
    jsIoHelper
) {

    private val wixNotificationManager = WixNotificationManager.getInstance()
    /**
     * A bundle that fails to parse falls back to EMPTY_INVALID_PAYLOAD, so the other methods
     * always have a payload to work with.
     */
    private val wixNotificationPayload = try {
        WixNotificationPayload.createFromBundle(bundle ?: Bundle())
    } catch (e: java.lang.Exception) {
        WixNotificationPayload.EMPTY_INVALID_PAYLOAD
    }

    override fun onReceived() {
        // result starts as an error text and becomes null only if all four checks below finish; if
        // one throws, the flags keep their permissive defaults, so the push still reaches the base
        // handler but is reported with this error.
        var result: String? = "Some error in the code"
        prepareLooperBeforeHandlingNotificationDueToRnBugInDebug()

        var isSilentMessage = false
        var mandatoryFieldsExist = true
        var enabled = true
        var channelDisabled = false

        try {
            isSilentMessage = wixNotificationPayload.isSilent
            mandatoryFieldsExist = wixNotificationManager.notificationIsValid(wixNotificationPayload)
            enabled = wixNotificationManager.areNotificationsEnabled()
            channelDisabled = wixNotificationManager.isChannelBlocked(wixNotificationPayload)
            result = null
        } catch (ex: Exception) {
            ErrorReporter.reportError(
                message = ex.toString(),
                payload = wixNotificationPayload.toString(),
                errorType = "NotificationReceiveError",
                throwable = ex
            )
        }

        if (isSilentMessage || !mandatoryFieldsExist || !enabled || channelDisabled) {
            // The order decides which reason wins: a silent push that is also disabled is reported
            // as "Silent notification", and missing-field errors are reported only for pushes that
            // are not silent.
            result = when {
                isSilentMessage -> "Silent notification"
                !mandatoryFieldsExist -> {
                    ErrorReporter.reportError(
                        message = "Invalid payload-missing mandatory fields",
                        payload = wixNotificationPayload.toString(),
                        errorType = "MissingFieldsError",
                        throwable = Exception(),
                        additionalMessage = getMissingMandatoryFields(wixNotificationPayload)
                    )
                    "Invalid payload-missing mandatory fields"
                }
                !enabled -> "Push notifications are not enabled"
                channelDisabled -> "Android category is blocked"
                else -> result
            }
        } else {
            try {
                // Reached only when the push is not silent, is valid, notifications are enabled
                // and its channel is not blocked.
                super.onReceived()
            } catch (ex: Exception) {
                result = "Some error in the code"
                ErrorReporter.reportError(
                    message = ex.toString(),
                    payload = wixNotificationPayload.toString(),
                    errorType = "PushNotificationParseError",
                    throwable = ex
                )
            }
        }

        try {
            // Sent for every push whichever branch ran; a null error means the checks passed and
            // the base handler did not throw.
            wixNotificationManager.sendBiNotificationReceived(
                notification = wixNotificationPayload,
                pushNotificationsEnabled = enabled,
                androidCategoryDisabled = channelDisabled,
                error = result
            )
        } catch (ex: java.lang.Exception) {
            ErrorReporter.reportError(
                message = ex.toString(),
                payload = wixNotificationPayload.toString(),
                errorType = "SendBiError",
                throwable = ex
            )
        }
    }

    override fun onOpened() {
        logNotification("Notification opened!")
        super.digestNotification()
        // The id stored under extra_notification_id in the bundle takes precedence over the
        // payload's own id; isGroup defaults to false.
        val isGroup = bundle?.getBoolean("isGroup", false) ?: false
        val notificationId =
            bundle?.getString("extra_notification_id") ?: wixNotificationPayload.notificationId
        wixNotificationManager.notificationOpened(notificationId, isGroup)
    }

    override fun postNotification(userId: Int?): Int {
        // Returns -1 without showing anything while the app is visible, otherwise 0 after passing
        // the payload to the manager.
        if (mAppLifecycleFacade.isAppVisible()) {
            logNotification("Ignoring a push notification since app is visible")
            return -1
        }
        wixNotificationManager.notifyWithNewNotification(wixNotificationPayload)
        return 0
    }

    private fun prepareLooperBeforeHandlingNotificationDueToRnBugInDebug() {
    }

    /**
     * Wrapping in WixPushNotificationProps is what lets getProps cast mNotificationProps back to
     * that type; a null bundle becomes an empty one.
     */
    override fun createProps(bundle: Bundle?): PushNotificationProps = WixPushNotificationProps(bundle ?: Bundle())

    fun getProps(): WixPushNotificationProps = mNotificationProps as WixPushNotificationProps

    companion object {
        const val TAG = "WixPushNotification"
    }
}
