/*
 * Receives broadcasts about notification block state and notification dismissal and forwards them
 * to the shared notification manager. Block-state actions are reported as permission changes and
 * return early. Any other action is treated as a delete request: its type is taken from the action
 * string and matched against the three companion constants to cancel a group, a single
 * notification or a subgroup.
 */
package com.alrolio.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.utils.logNotification

class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val instance = WixNotificationManager.getInstance()

        when (intent.action) {
            // A block of the whole app is reported under the channel name "main".
            NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED -> {
                val blocked = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)
                logNotification("NotificationBroadcast: app block state changed to $blocked")
                instance.sendBiPermissionStateChanged("main", blocked)
                return
            }

            NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED -> {
                // This branch requires the channel id extra; the non-null assertion throws when it
                // is missing.
                val channelId = intent.getStringExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID)!!
                val blocked = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)
                logNotification("NotificationBroadcast: channel $channelId block state changed to $blocked")
                instance.sendBiPermissionStateChanged(channelId, blocked)
                return
            }
        }

        // Without a notification key the broadcast only logs.
        val notificationId = intent.getStringExtra("notification_key")
        val groupId = intent.getStringExtra("notification_group_key")
        logNotification("NotificationBroadcast: notification cancel request event for action: ${intent.action}")

        if (notificationId != null) {
            intent.action?.let {
                // The delete type is encoded in the action string itself; an unrecognised type is
                // only logged.
                when (NotificationPendingIntentCreator.extractDeleteActionType(it)) {
                    // Group cancellation needs only the notification id, while the single and
                    // subgroup cases below also need the group key and do nothing when it is
                    // absent.
                    NOTIFICATION_GROUP_CANCELED_EVENT -> {
                        logNotification("NotificationBroadcast: group notification canceled $notificationId")
                        instance.cancelGroupNotification(notificationId)
                    }
                    NOTIFICATION_CANCELED_EVENT -> {
                        logNotification("NotificationBroadcast: single notification canceled $notificationId")
                        groupId?.let { instance.cancelNotification(notificationId, groupId) }
                    }
                    NOTIFICATION_SUBGROUP_CANCELED_EVENT -> {
                        logNotification("NotificationBroadcast: subgroup notification canceled $notificationId")
                        groupId?.let { instance.cancelSubGroupNotification(notificationId, groupId) }
                    }
                    else -> {
                        logNotification("Unknown Action: $it")
                    }
                }
            }
        }
    }

    companion object {
        const val NOTIFICATION_CANCELED_EVENT = "notification_cancelled"
        const val NOTIFICATION_GROUP_CANCELED_EVENT = "notification_group_cancelled"
        const val NOTIFICATION_SUBGROUP_CANCELED_EVENT = "notification_subgroup_cancelled"
    }
}
