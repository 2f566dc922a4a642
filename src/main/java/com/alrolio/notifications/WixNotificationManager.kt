/*
 * Process-wide singleton that turns notification payloads into posted Android notifications and
 * keeps them in step with storage. initialize must run before any other call, because context,
 * storage and prefs are lateinit and reading them earlier throws. Every change goes through
 * launchJob. Storage is updated first, then postGroup reads the group back and reposts every entry
 * and the summary, each tagged by a string with the shared numeric id 0, so a repost replaces
 * rather than adds. Jobs run one at a time, in call order, and failures and BI events go only to
 * the log.
 */
package com.alrolio.notifications

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import branded.m70e47fe96c464d38a6e2529bfd9b96b7.perkylash.R
import com.alrolio.notifications.channels.BaseChannelsManager
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.creators.NotificationStyleCreator
import com.alrolio.notifications.creators.NotificationStyleSubGroupsOnlyException
import com.alrolio.notifications.models.BaseNotification
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.notifications.storage.actions.BaseNotificationStorageActions
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.html
import com.alrolio.notifications.utils.logNotification
import com.alrolio.utilities.WixGson
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The app's notifications. Received payloads are stored and posted with the rest of their group
 * (each single or sub-group as a notification, and a summary once the group holds more than one);
 * opened and dismissed ones leave the storage, and what remains of their group is posted again.
 * Storage and posting run off the main thread, one job at a time in the order they were asked.
 */
class WixNotificationManager private constructor() {
    /**
     * Set by initialize to the application context when there is one, otherwise to the context
     * given.
     */
    private lateinit var context: Context
    private lateinit var storage: BaseNotificationStorageActions
    private lateinit var prefs: SharedPreferences
    /**
     * Null below Android 8.0 (API 26), where channels do not exist; every use goes through ?., so
     * channel calls then do nothing and isChannelBlocked answers false.
     */
    private var channelsManager: BaseChannelsManager? = null

    /**
     * limitedParallelism(1) only keeps two jobs from running at the same moment, so a job that
     * suspends could let the next one start midway. Holding this lock for the whole block keeps
     * each job whole, and the mutex's first-come order keeps jobs in launch order.
     */
    private val jobLock = Mutex()

    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later jobs still run; the
     * handler only reports the failure through ErrorReporter.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(
        SupervisorJob() + DefaultDispatcherProvider().io().limitedParallelism(1) +
            CoroutineExceptionHandler { _, e ->
                ErrorReporter.reportError(e.toString(), "", "NotificationManagerError", e)
            }
    )

    /**
     * Read from prefs on every access, so it survives restarts; null until setUserIdOnRegister
     * stores one, and again after it is given null.
     */
    val userId: String?
        get() = prefs.getString(USER_ID_KEY, null)

    /**
     * Calling it again replaces context, storage and prefs and asks for the channels to be created
     * once more.
     */
    fun initialize(context: Context, storage: BaseNotificationStorageActions) {
        this.context = context.applicationContext ?: context
        this.storage = storage
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelsManager = NotificationChannelsManager.getInstance(this.context).also { it.createChannels() }
        }
    }

    /**
     * Returns at once; the block runs later on the scope, and an exception in it reaches the
     * scope's handler, not the caller.
     */
    private fun launchJob(block: suspend () -> Unit) {
        scope.launch { jobLock.withLock { block() } }
    }

    //region received
    fun notificationIsValid(notification: WixNotificationPayload): Boolean =
        getMissingMandatoryFields(notification) == null

    /**
     * Asks the system on each call; this is the app-wide switch, not the state of a single
     * channel.
     */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Without a channels manager (below Android 8.0), no channel counts as blocked.
     */
    fun isChannelBlocked(notification: WixNotificationPayload): Boolean =
        channelsManager?.isChannelBlocked(notification.channelId, notification.sound) ?: false

    /**
     * Stored before posting because postGroup builds the group only from storage; reposting the
     * whole group lets the new notification join its siblings and updates the summary.
     */
    fun notifyWithNewNotification(notification: WixNotificationPayload) {
        launchJob {
            storage.onNewNotificationReceived(notification)
            postGroup(notification.groupKey)
        }
    }
    //endregion

    //region opened and dismissed
    fun notificationOpened(notificationId: String, isGroup: Boolean) {
        // Storage hands back the payloads it removed, one notification or the whole group when
        // isGroup is true; their notifications are taken off the screen and the rest of their
        // group is reposted.
        launchJob { removePosted(storage.onNotificationOpened(notificationId, isGroup)) }
    }

    /**
     * The posted notification itself is not cancelled here; only storage changes, then the group
     * is reposted so the summary follows the new count, or is removed when one entry remains.
     */
    fun cancelNotification(notificationId: String, groupKey: String) {
        launchJob {
            storage.onNotificationCanceled(notificationId)
            postGroup(groupKey)
        }
    }

    /**
     * Removes the payloads of that sub-group within that group from storage, then reposts the
     * group.
     */
    fun cancelSubGroupNotification(subGroupKey: String, groupKey: String) {
        launchJob {
            storage.onNotificationSubGroupCanceled(subGroupKey, groupKey)
            postGroup(groupKey)
        }
    }

    /**
     * Storage returns the group's removed payloads, so each of their notifications and then the
     * summary can be taken down.
     */
    fun cancelGroupNotification(groupKey: String) {
        launchJob { removePosted(storage.onNotificationGroupCanceled(groupKey)) }
    }

    /**
     * Takes the notifications of the removed payloads off the screen and posts what is left of
     * their group.
     */
    private suspend fun removePosted(removed: List<WixNotificationPayload>) {
        // With nothing removed, there is nothing to cancel and no group key to repost.
        if (removed.isEmpty()) return
        val notificationManager = NotificationManagerCompat.from(context)
        // Tags are derived through NotificationsGroup, the same way postGroup derives them, and
        // share the id 0.
        NotificationsGroup(removed).notifications.forEach { notificationManager.cancel(it.notificationId, NOTIFICATION_ID) }
        // Only the first removed payload's group is reposted, which drops the summary once one
        // entry or none is left.
        postGroup(removed.first().groupKey)
    }
    //endregion

    //region posting
    /**
     * Posts every notification of the group as stored; the summary is posted while the group holds
     * more than one, and removed otherwise.
     */
    private suspend fun postGroup(groupKey: String) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Only stored payloads are posted; an entry no longer stored is not cancelled by this
        // method.
        val payloads = storage.getNotificationsGroup(groupKey)
        // An emptied group has nothing to build, so only its summary is cancelled, tagged as
        // groupKey plus the summary suffix.
        if (payloads.isEmpty()) {
            notificationManager.cancel(groupKey + SUMMARY_SUFFIX, NOTIFICATION_ID)
            return
        }
        val group = NotificationsGroup(payloads)
        // Counts posted entries, not payloads: a sub-group is one entry, so two payloads in one
        // sub-group plus one single give 2.
        val count = group.notifications.size
        // Every entry is reposted each time, not only the new one; setOnlyAlertOnce in
        // createBuilder keeps the ones already shown silent.
        group.notifications.forEach { notification ->
            val posted = createBuilder(notification.channelId, notification.sound, group.key)
                .setContentTitle(notification.notificationTitle.html())
                .setContentText(notification.contentText.html())
                .setStyle(createStyle(notification, count))
                .setWhen(notification.createdAt)
                .setContentIntent(NotificationPendingIntentCreator.createClickIntent(context, notification))
                .setDeleteIntent(
                    if (notification is NotificationsSubGroup) {
                        // Sub-groups get a delete intent for the whole sub-group; every other
                        // entry is cast to SingleNotification, so a third subclass of
                        // BaseNotification would throw ClassCastException here.
                        NotificationPendingIntentCreator.createDeleteSubGroupIntent(context, notification)
                    } else {
                        NotificationPendingIntentCreator.createDeleteIntent(context, notification as SingleNotification)
                    }
                )
                .build()
            // Tag notificationId with id 0: posting the same tag again replaces the shown
            // notification instead of adding one.
            notificationManager.notify(notification.notificationId, NOTIFICATION_ID, posted)
            logNotification("postGroup: posted ${notification.notificationId} in group ${group.key}")
        }
        // The summary is posted only for two or more entries; when a cancel leaves one entry, the
        // else branch takes the summary down.
        if (count > 1) {
            val newest = group.notifications.first()
            val summary = createBuilder(newest.channelId, newest.sound, group.key)
                .setContentTitle(group.name)
                .setStyle(NotificationStyleCreator.createGroupSummary(group))
                .setWhen(group.createdAt)
                .setGroupSummary(true)
                .setContentIntent(NotificationPendingIntentCreator.createClickIntent(context, group))
                .setDeleteIntent(NotificationPendingIntentCreator.createDeleteGroupSummeryIntent(context, group.key))
                .build()
            // Tagged with summaryKey, so the next repost replaces it in place.
            notificationManager.notify(group.summaryKey, NOTIFICATION_ID, summary)
        } else {
            notificationManager.cancel(group.summaryKey, NOTIFICATION_ID)
        }
    }

    /**
     * Notifications already shown are posted again without sound, so only a new one alerts.
     */
    private fun createBuilder(channelId: String, sound: String, groupKey: String): NotificationCompat.Builder {
        // Falls back to the raw channel id when there is no channels manager or no channel matches
        // the id and sound.
        val systemChannelId = channelsManager?.getByIdAndSound(channelId, sound)?.systemChannelId ?: channelId
        // setGroup with the group key lets the system bundle entries under the summary, and
        // setAutoCancel removes a notification when it is tapped.
        return NotificationCompat.Builder(context, systemChannelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setGroup(groupKey)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
    }

    /**
     * A single notification asking for a sub-group style gets BigTextStyle.
     */
    private fun createStyle(notification: BaseNotification, countInGroup: Int): NotificationCompat.Style =
        try {
            // Styles that fit only a sub-group throw NotificationStyleSubGroupsOnlyException when
            // given a single notification.
            NotificationStyleCreator.createStyle(context, notification, countInGroup)
        } catch (e: NotificationStyleSubGroupsOnlyException) {
            ErrorReporter.reportError(e.toString(), notification.toString(), "NotificationStyleError", e)
            // Retries with BigTextStyle so the notification is still posted; the error is only
            // logged.
            NotificationStyleCreator.createStyle(context, notification, countInGroup, "BigTextStyle")
        }
    //endregion

    //region channels and permissions
    fun setNotificationChannels(channels: ReadableArray) {
        // Does nothing below Android 8.0, where channelsManager is null.
        channelsManager?.createChannelsDynamically(channels)
    }

    /**
     * Whether the app may notify at all, and the detailed permission of each of its channels.
     */
    fun getDetailedPushPermissionState(): WritableMap {
        val state = Arguments.createMap()
        state.putBoolean("isAllowed", areNotificationsEnabled())
        // An empty channels map below Android 8.0 keeps the result's shape the same.
        state.putMap("channels", channelsManager?.getChannelsDetailedPermission() ?: Arguments.createMap())
        return state
    }
    //endregion

    //region user and BI
    /**
     * Kept across starts, since a push can start the app before JavaScript registers again.
     */
    fun setUserIdOnRegister(userId: String?) {
        // apply writes in the background; a null id removes the key, so userId reads null again.
        prefs.edit().apply { if (userId == null) remove(USER_ID_KEY) else putString(USER_ID_KEY, userId) }.apply()
    }

    /**
     * A null error means the notification was accepted and handed on for posting.
     */
    fun sendBiNotificationReceived(
        notification: WixNotificationPayload,
        pushNotificationsEnabled: Boolean,
        androidCategoryDisabled: Boolean,
        error: String?
    ) {
        // Fields are logged in this order after event and userId; a null error is left out of the
        // JSON because this Gson is not set to serialize nulls.
        sendBi(
            "notificationReceived",
            "notificationId" to notification.notificationId,
            "pingCorrelationId" to notification.pingCorrelationId,
            "channelId" to notification.channelId,
            "type" to notification.type,
            "pushNotificationsEnabled" to pushNotificationsEnabled,
            "androidCategoryDisabled" to androidCategoryDisabled,
            "error" to error
        )
    }

    fun sendBiPermissionStateChanged(channelId: String, blocked: Boolean) {
        sendBi("permissionStateChanged", "channelId" to channelId, "blocked" to blocked)
    }

    /**
     * BI events are written to the log as JSON records under BI_TAG, with the registered user.
     */
    private fun sendBi(event: String, vararg fields: Pair<String, Any?>) {
        // linkedMapOf keeps insertion order, so event and userId lead the record; a field passed
        // under either name would overwrite it.
        val record = linkedMapOf<String, Any?>("event" to event, "userId" to userId)
        record.putAll(fields)
        Log.i(BI_TAG, WixGson.gson.toJson(record))
    }
    //endregion

    companion object {
        const val BI_TAG = "WixNotificationsBi"
        private const val PREFS_NAME = "wix_notifications"
        private const val USER_ID_KEY = "user_id"
        /**
         * Notifications are told apart by their string tag alone, since they all share this
         * numeric id.
         */
        private const val NOTIFICATION_ID = 0
        private const val SUMMARY_SUFFIX = "_summary"

        /**
         * Created eagerly with the class; it still needs initialize before use.
         */
        private val instance = WixNotificationManager()

        @JvmStatic
        fun getInstance(): WixNotificationManager = instance
    }
}
