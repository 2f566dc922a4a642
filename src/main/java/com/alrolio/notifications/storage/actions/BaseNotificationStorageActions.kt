/*
 * Declares the suspending operations a notification store offers: saving a new payload, handling
 * the opening or cancelling of one notification, a group or a sub-group, and reading back
 * payloads, sub-group keys and a count. Every method suspends, so calls must come from a
 * coroutine.
 */
package com.alrolio.notifications.storage.actions

import com.alrolio.notifications.storage.models.WixNotificationPayload

interface BaseNotificationStorageActions {
    suspend fun onNewNotificationReceived(wixNotificationPayload : WixNotificationPayload) : Long
    suspend fun onNotificationOpened(notificationId : String, group : Boolean) : List<WixNotificationPayload>
    suspend fun onNotificationCanceled(notificationId : String) : List<WixNotificationPayload>
    suspend fun onNotificationGroupCanceled(groupKey : String) : List<WixNotificationPayload>
    /**
     * Takes the sub-group key first, then the group key it belongs to.
     */
    suspend fun onNotificationSubGroupCanceled(subGroupKey : String, groupKey: String) : List<WixNotificationPayload>
    suspend fun getAllNotifications() : List<WixNotificationPayload>
    suspend fun getNotificationsGroup(groupKey : String) : List<WixNotificationPayload>
    suspend fun getNotificationsBySubGroup(subGroupKey: String, groupKey: String) : List<WixNotificationPayload>
    suspend fun getNotificationById(notificationId : String) : WixNotificationPayload?
    suspend fun getSubGroupsInGroup(groupKey: String) : Set<String>
    suspend fun clear()
    suspend fun receivedNotificationsCount(): Int
}
