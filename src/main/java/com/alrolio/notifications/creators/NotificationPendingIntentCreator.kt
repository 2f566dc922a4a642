/*
 * Builds the PendingIntents attached to notifications: a click intent that carries the
 * notification's data map as a bundle, and delete intents sent to NotificationBroadcastReceiver
 * for a single notification, a sub group or a group summary. Each delete intent encodes its kind
 * and key in its action as "kind/key". extractDeleteActionType later reduces that action back to
 * the kind so the receiver can branch on it. All delete intents share one request code, so only
 * their actions keep them apart. On Android 12 and later every PendingIntent is immutable, and a
 * click opens MainActivity through a task stack instead of the cls service.
 */
package com.alrolio.notifications.creators

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.os.bundleOf

import com.alrolio.MainActivity
import com.alrolio.notifications.NotificationBroadcastReceiver
import com.alrolio.notifications.models.NotificationsBundleHolder
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.models.SingleNotification
import com.alrolio.reactnativenotifications.core.ProxyService

import kotlin.random.Random

object NotificationPendingIntentCreator {

    const val EXTRA_PUSH_NOTIFICATION = "pushNotification"
    const val EXTRA_KEY = "notification_key"
    const val EXTRA_GROUP_KEY = "notification_group_key"
    private const val requestCode = 6667

    /**
     * Spaces become underscores, so ("notification_cancelled", "a b") gives
     * "notification_cancelled/a_b".
     */
    private fun createDeleteAction(actionType: String, key: String)
            : String = "$actionType/$key".replace(" ", "_")

    /**
     * Returns the text before the first slash when it is one of the three delete kinds. Any other
     * action, including one with no slash, is returned whole, for example "foo/bar" stays
     * "foo/bar".
     */
    fun extractDeleteActionType(action: String): String {
        val actionType = action.split("/")[0]
        return when (actionType) {
            "notification_group_cancelled"
                , "notification_cancelled"
                , "notification_subgroup_cancelled" -> actionType
            else -> action
        }
    }

    /**
     * FLAG_IMMUTABLE is ORed in only on Android 12+; older versions get the flag unchanged.
     */
    private fun getFlags(currentFlag: Int) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            currentFlag or PendingIntent.FLAG_IMMUTABLE
        } else {
            currentFlag
        }

    fun createClickIntent(context: Context,
                          notificationsBundleHolder: NotificationsBundleHolder,
                          cls: Class<out Any> = ProxyService::class.java)
            : PendingIntent? {

        val startIntent = Intent(context, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            MainActivity::class.java
            else cls)

        // Every entry of dataMap becomes a key in a nested bundle, so the receiving side reads the
        // notification data from the EXTRA_PUSH_NOTIFICATION extra rather than from top-level
        // extras.
        val bundle = bundleOf(*notificationsBundleHolder.dataMap.map { it.toPair() }.toTypedArray())

        startIntent.putExtra(EXTRA_PUSH_NOTIFICATION, bundle)

        // On Android 12+ the click opens MainActivity through a task stack instead of the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(startIntent)
            // A random request code keeps each click intent distinct (the intents differ only in
            // extras); the current time repeated within one millisecond, as when a group is posted.
            return stackBuilder.getPendingIntent(Random.nextInt(),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Before Android 12 the click starts cls, ProxyService by default, as a service, again
        // under a random request code.
        return PendingIntent.getService(context, Random.nextInt(), startIntent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    fun createDeleteSubGroupIntent(appContext: Context, notificationsSubGroup: NotificationsSubGroup) : PendingIntent? {
        val intent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java)

        // The sub group key is both the action suffix and EXTRA_KEY, and the group key travels
        // alongside so the receiver knows the parent group.
        intent.action = createDeleteAction("notification_subgroup_cancelled", notificationsSubGroup.subGroupKey)
        intent.putExtra(EXTRA_KEY, notificationsSubGroup.subGroupKey)
        intent.putExtra(EXTRA_GROUP_KEY, notificationsSubGroup.groupKey)

        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras.
        // The single and group delete intents below use FLAG_CANCEL_CURRENT, which discards the
        // old one instead.
        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode, intent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    //region Delete action
    fun createDeleteIntent(appContext: Context, singleNotification: SingleNotification)
            : PendingIntent? {
        val intent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java)
        intent.action = createDeleteAction("notification_cancelled", singleNotification.notificationId)
        intent.putExtra(EXTRA_KEY, singleNotification.notificationId)
        intent.putExtra(EXTRA_GROUP_KEY, singleNotification.groupKey)

        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode, intent, getFlags(PendingIntent.FLAG_CANCEL_CURRENT))
    }

    fun createDeleteGroupSummeryIntent(appContext: Context, groupKey: String) : PendingIntent? {
        val intent = Intent(appContext.applicationContext, NotificationBroadcastReceiver::class.java)

        intent.action = createDeleteAction("notification_group_cancelled", groupKey)
        // A group summary carries only EXTRA_KEY, which holds the group key itself; no
        // EXTRA_GROUP_KEY is set.
        intent.putExtra(EXTRA_KEY, groupKey)

        return PendingIntent.getBroadcast(appContext.applicationContext, requestCode, intent, getFlags(PendingIntent.FLAG_CANCEL_CURRENT))
    }
    //endregion

}
