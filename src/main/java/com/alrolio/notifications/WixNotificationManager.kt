package com.alrolio.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alrolio.notifications.storage.actions.BaseNotificationStorageActions
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.logNotification
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's notifications: it is initialized at start with the payload storage, checks and posts
 * received notifications, keeps the storage in step with opened and canceled ones, and manages
 * the channels JavaScript sets.
 */
class WixNotificationManager private constructor() {
    private lateinit var context: Context
    private lateinit var storage: BaseNotificationStorageActions
    private lateinit var scope: CoroutineScope

    var userId: String? = null
        private set

    fun initialize(context: Context, storage: BaseNotificationStorageActions) {
        this.context = context.applicationContext
        this.storage = storage
        scope = CoroutineScope(SupervisorJob() + DefaultDispatcherProvider().io())
    }

    fun notificationIsValid(notification: WixNotificationPayload): Boolean =
        getMissingMandatoryFields(notification) == null

    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isChannelBlocked(notification: WixNotificationPayload): Boolean {
        val channel = NotificationManagerCompat.from(context).getNotificationChannel(notification.channelId)
        return channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE
    }

    fun sendBiNotificationReceived(
        notification: WixNotificationPayload,
        pushNotificationsEnabled: Boolean,
        androidCategoryDisabled: Boolean,
        error: String?
    ) {
        logNotification("received ${notification.notificationId}: enabled=$pushNotificationsEnabled " +
            "categoryDisabled=$androidCategoryDisabled error=$error")
    }

    fun sendBiPermissionStateChanged(channelId: String, blocked: Boolean) {
        logNotification("permission state of $channelId: blocked=$blocked")
    }

    fun notifyWithNewNotification(notification: WixNotificationPayload) {
        scope.launch { storage.onNewNotificationReceived(notification) }
        val posted = NotificationCompat.Builder(context, notification.channelId)
            .setContentTitle(notification.contentTitle)
            .setContentText(notification.contentText)
            .setSmallIcon(context.applicationInfo.icon)
            .setWhen(notification.sentTime)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(notification.notificationId, 0, posted)
    }

    fun notificationOpened(notificationId: String, isGroup: Boolean) {
        scope.launch { storage.onNotificationOpened(notificationId, isGroup) }
    }

    fun cancelNotification(notificationId: String, groupKey: String) {
        scope.launch { storage.onNotificationCanceled(notificationId) }
    }

    fun cancelGroupNotification(groupKey: String) {
        scope.launch { storage.onNotificationGroupCanceled(groupKey) }
    }

    fun cancelSubGroupNotification(subGroupKey: String, groupKey: String) {
        scope.launch { storage.onNotificationSubGroupCanceled(subGroupKey, groupKey) }
    }

    fun setUserIdOnRegister(userId: String?) {
        this.userId = userId
    }

    /**
     * Each entry is a map with "id" and "name".
     */
    fun setNotificationChannels(channels: ReadableArray) {
        val manager = context.getSystemService(NotificationManager::class.java)
        for (i in 0 until channels.size()) {
            val channel = channels.getMap(i)
            manager.createNotificationChannel(
                NotificationChannel(channel.getString("id"), channel.getString("name"), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /**
     * Whether notifications are on, and for each channel whether it is blocked.
     */
    fun getDetailedPushPermissionState(): WritableMap {
        val state = Arguments.createMap()
        state.putBoolean("enabled", areNotificationsEnabled())
        val channels = Arguments.createMap()
        for (channel in NotificationManagerCompat.from(context).notificationChannels) {
            channels.putBoolean(channel.id, channel.importance == NotificationManager.IMPORTANCE_NONE)
        }
        state.putMap("channels", channels)
        return state
    }

    companion object {
        private val instance = WixNotificationManager()

        @JvmStatic
        fun getInstance(): WixNotificationManager = instance
    }
}
