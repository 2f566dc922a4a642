/*
 * Turns a notification or sub group into a NotificationCompat style. createStyle resolves the
 * style name, with a non-empty forced name winning over the notification's own. It rejects any
 * non-BigText style for objects that are not a NotificationsSubGroup, then dispatches to the
 * BigText, Inbox or Messaging builder. Unknown names fall back to BigText. Each builder shows only
 * the newest messages of a sub group and marks older ones with a "+N" line. The group name is set
 * as summary only when notificationCountInGroup is 1. createGroupSummary gives the group's summary
 * notification its own InboxStyle.
 */
package com.alrolio.notifications.creators

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

import com.alrolio.notifications.models.BaseNotification
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.downloadIconBitmap
import com.alrolio.notifications.utils.html
import com.alrolio.notifications.utils.logNotification

object NotificationStyleCreator {

    fun createStyle(context: Context, baseNotification: BaseNotification, notificationCountInGroup: Int = 1, forcedStyle: String = "")
            : NotificationCompat.Style {

        var recentStyle = forcedStyle
        // An empty forcedStyle means the notification's own style is used.
        if (recentStyle.isEmpty()) {
            recentStyle = baseNotification.style
        }
        // Only sub groups may use a style other than BigTextStyle
        if (recentStyle.isNotEmpty() && recentStyle != "BigTextStyle" && baseNotification !is NotificationsSubGroup) {
            throw NotificationStyleSubGroupsOnlyException()
        }
        // An empty or unrecognised name reaches else and gets BigText. The casts in the Messaging
        // and Inbox branches cannot fail, because the check above already threw for anything that
        // is not a sub group.
        return when (recentStyle) {
            "BigTextStyle" -> createBigTextStyle(baseNotification, notificationCountInGroup)
            "MessagingStyle" -> createMessagingStyle(
                    context,
                    baseNotification as NotificationsSubGroup,
                    notificationCountInGroup
            )
            "InboxStyle" -> createInboxStyle(baseNotification as NotificationsSubGroup, notificationCountInGroup)
            else -> createBigTextStyle(baseNotification, notificationCountInGroup)
        }
    }

    fun createGroupSummary(notificationGroup: NotificationsGroup)
            : NotificationCompat.Style {

        // also, not apply: Style has a member apply(builder) that a lambda would be passed to.
        val summaryStyle = NotificationCompat.InboxStyle().also {
            it.setSummaryText(notificationGroup.name)
        }

        return summaryStyle
    }

    //region BigTextStyle
    /**
     * create BigText notification Style
     * baseNotification
     */
    private fun createBigTextStyle(baseNotification: BaseNotification, notificationCountInGroup: Int)
            : NotificationCompat.BigTextStyle = when (baseNotification) {
        is NotificationsSubGroup -> createSubGroupBigTextStyle(
                baseNotification,
                notificationCountInGroup)
        else -> createSingleNotificationBigTextStyle(
                baseNotification,
                notificationCountInGroup)
    }

    private fun createSingleNotificationBigTextStyle(
            singleNotification: BaseNotification, notificationCountInGroup: Int)
            : NotificationCompat.BigTextStyle {
        val result = NotificationCompat.BigTextStyle().bigText(singleNotification.contentText.html())
        // The group name appears as summary only when the count is exactly 1; callers that omit
        // the count get the default of 1.
        if (notificationCountInGroup == 1) {
            result.setSummaryText(singleNotification.groupName)
        }
        if (singleNotification.notificationTitle.isNotEmpty()) {
            result.setBigContentTitle(singleNotification.notificationTitle.html())
        }
        return result
    }

    private fun createSubGroupBigTextStyle(
            subGroupNotifications: NotificationsSubGroup, notificationCountInGroup: Int)
            : NotificationCompat.BigTextStyle {
        val contentBuilder = NotificationCompat.BigTextStyle()

        if (notificationCountInGroup == 1) {
            contentBuilder.setSummaryText(subGroupNotifications.groupName)
        }

        if (subGroupNotifications.notificationTitle.isNotEmpty()) {
            contentBuilder.setBigContentTitle(subGroupNotifications.notificationTitle.html())
        }
        // When hasManyFormat() is true, contentTextMany is shown instead of the message list and
        // no "+N" is added.
        if (subGroupNotifications.hasManyFormat()) {
            contentBuilder.bigText(subGroupNotifications.contentTextMany.html())
        }
        else {
            val stringBuilder = StringBuilder()
            // Worked example: 5 notifications with a limit of 3 gives extra 2 and summary "+2", so
            // the last 3 messages are shown, then a line "+2". With 2 notifications extra is -1
            // and no summary is added.
            val extra = subGroupNotifications.notificationCount - DEFAULT_LIMIT_BIG_TEXT_STYLE
            val summary = if(extra > 0) "+$extra" else ""
            subGroupNotifications.let {
                val lastMessages = subGroupNotifications.takeLast(DEFAULT_LIMIT_BIG_TEXT_STYLE)

                // display only the last DEFAULT_LIMIT_BIG_TEXT_STYLE messages
                val msgs = lastMessages.map { it.contentText }
                // Messages are joined by newlines with no trailing separator, so appending the
                // summary needs its own leading newline.
                msgs.forEachIndexed { index, contentText ->
                    if (index == lastMessages.size -1) {
                        //Last message doesn't need a new line separator
                        stringBuilder.append(contentText.html())
                    } else {
                        stringBuilder.append(contentText.html()).append('\n')
                    }
                }
            }
            if (summary.isNotEmpty()) {
                stringBuilder.append('\n').append(summary)
            }
            contentBuilder.bigText(stringBuilder.toString())

        }

        return contentBuilder
    }
    //endregion BigTextStyle

    //region InboxStyle
    private fun createInboxStyle(
            subGroupNotifications: NotificationsSubGroup, notificationCountInGroup: Int)
            : NotificationCompat.InboxStyle {
        val result = NotificationCompat.InboxStyle()
        // Each of the newest DEFAULT_LIMIT_PER_STYLE messages becomes one inbox line, oldest
        // first.
        subGroupNotifications.takeLast(DEFAULT_LIMIT_PER_STYLE).map { it.contentText }.forEach {
            logNotification("createInboxStyleSummary: add Line $it")
            result.addLine(it.html())
        }

        // more than $DEFAULT_LIMIT_PER_STYLE? so we display +1, +2.. (i.e old messages)
        val notifsCountExtra = subGroupNotifications.notificationCount - DEFAULT_LIMIT_PER_STYLE
        if (notifsCountExtra > 0) {
            result.addLine("+$notifsCountExtra")
        }
        if (subGroupNotifications.notificationTitle.isNotEmpty()) {
            result.setBigContentTitle(subGroupNotifications.notificationTitle.html())
        }
        if (notificationCountInGroup == 1) {
            result.setSummaryText(subGroupNotifications.groupName)
        }
        logNotification("createInboxStyleSummary: for $subGroupNotifications")

        return result
    }
    //endregion InboxStyle

    //region MessagingStyle
    private fun createMessagingStyle(
            context: Context,
            subGroupNotifications: NotificationsSubGroup,
            notificationCountInGroup: Int)
            : NotificationCompat.MessagingStyle {
        logNotification("createMessagingStyle: ")
        // The device user gets a blank name and a fixed key, and every message below is attributed
        // to the sender person instead.
        val userPerson = Person.Builder().setName(" ").setKey("UniqueKey").build()
        val other = Person.Builder().apply {
            setName(subGroupNotifications.notificationTitle.html())
            setKey(subGroupNotifications.senderId)

            if (subGroupNotifications.icon.isNotEmpty()) {
                // The URI is set even if the bitmap download below fails.
                setUri(subGroupNotifications.icon)
                try {
                    // A null bitmap or any exception leaves the sender without an icon. Exceptions
                    // are reported, not rethrown, so the style is still built.
                    val bitmap = subGroupNotifications.icon.downloadIconBitmap(context)
                            if (bitmap != null) {
                                setIcon(IconCompat.createWithBitmap(bitmap))
                            }
                } catch(e: Exception){
                    ErrorReporter.reportError(e.toString(),subGroupNotifications.toString(),"PushNotificationSubgroupIconGetError", e)
                }
            }
        }.build()

        val style = NotificationCompat.MessagingStyle(userPerson)

        if (notificationCountInGroup == 1) {
            // The conversation title follows the same single-notification rule as the summary text
            // in the other styles.
            style.conversationTitle = subGroupNotifications.groupName
        }

        for (message in subGroupNotifications.takeLast(DEFAULT_LIMIT_PER_STYLE)) {
            // Each message keeps its own sentTime, and all messages share the same sender.
            style.addMessage(NotificationCompat.MessagingStyle.Message(message.contentText.html(), message.sentTime, other))
        }

        return style
    }
    //endregion MessagingStyle

    /**
     * DEFAULT Show these many messages at most
     */
    private const val DEFAULT_LIMIT_BIG_TEXT_STYLE = 3
    /**
     * BigText shows at most 3 messages, while Inbox and Messaging show at most 5.
     */
    private const val DEFAULT_LIMIT_PER_STYLE = 5
}
