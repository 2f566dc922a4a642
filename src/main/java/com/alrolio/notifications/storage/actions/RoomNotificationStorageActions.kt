/*
 * Stores and removes notification payloads through a DAO, running every table access on the IO
 * dispatcher while holding one shared mutex. The public actions wrap their DAO calls in
 * callInContext, so no two actions of this instance touch the table at the same time. Open and
 * cancel actions go through deleteNotification, which picks whether to remove one row, a sub-group
 * or a whole group. Cancel and open actions read the matching rows before deleting them and return
 * that list to the caller.
 */
package com.alrolio.notifications.storage.actions

import com.alrolio.notifications.DefaultDispatcherProvider
import com.alrolio.notifications.DispatcherProvider
import com.alrolio.notifications.storage.db.WixNotificationsDao
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.utils.logNotification
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RoomNotificationStorageActions(
    private val db: WixNotificationsDao,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : BaseNotificationStorageActions {
    /**
     * Shared by every action of this instance; it serialises access only within this object, not
     * across other instances using the same DAO.
     */
    private val lock: Mutex = Mutex()

    //All actions on the table needs to be wrapped by mutex & withContext
    private suspend fun <T> callInContext(block: suspend () -> T): T {
        // The lock is taken before switching to the IO dispatcher. Mutex is not reentrant, so a
        // block that called another callInContext-wrapped method would suspend forever; nested
        // work must use plain helpers such as deleteNotification.
        return lock.withLock {
            withContext(dispatcherProvider.io()) {
                block()
            }
        }
    }

    override suspend fun receivedNotificationsCount(): Int {
        return callInContext {
            return@callInContext db.count()
        }
    }

    override suspend fun onNewNotificationReceived(wixNotificationPayload: WixNotificationPayload): Long {
        // The check runs before the lock, so an id such as "" or "  " throws without waiting for
        // or touching the table.
        if (wixNotificationPayload.notificationId.isBlank()) {
            throw RuntimeException("Can't store notification with invalid notificationId")
        }

        return callInContext {
            return@callInContext db.addNotification(wixNotificationPayload)
        }
    }

    override suspend fun onNotificationOpened(notificationId: String, group: Boolean): List<WixNotificationPayload> {
        return callInContext {
            logNotification("onNotificationOpened() called with: notificationId = $notificationId group?:$group")
            return@callInContext deleteNotification(notificationId, group)
        }
    }

    override suspend fun onNotificationCanceled(notificationId: String): List<WixNotificationPayload> {
        return callInContext {
            logNotification("onNotificationCanceled() called with: notificationId = $notificationId")
            return@callInContext deleteNotification(notificationId, false)
        }
    }

    override suspend fun onNotificationSubGroupCanceled(subGroupKey: String, groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            // Fetching before deleting lets the caller receive the removed rows; both calls sit
            // under one lock, so no other action of this instance can change the sub-group in
            // between.
            val notificationsBySubGroup = db.getNotificationsBySubGroup(subGroupKey, groupKey)
            db.deleteNotificationsSubGroup(subGroupKey, groupKey)
            logNotification("onNotificationSubGroupCanceled() called with: subGroupKey = $subGroupKey," +
                " groupKey: $groupKey, deleted ${notificationsBySubGroup.size}")
            return@callInContext notificationsBySubGroup
        }

    }

    override suspend fun onNotificationGroupCanceled(groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            // Same read-then-delete order as the sub-group cancel, giving the caller the rows that
            // were removed.
            val notificationsByGroup = db.getNotificationsByGroup(groupKey)
            db.deleteNotificationsGroup(groupKey)
            logNotification("onNotificationGroupCanceled() called with: groupKey = $groupKey," +
                " deleted ${notificationsByGroup.size}")
            return@callInContext notificationsByGroup
        }

    }

    override suspend fun getAllNotifications(): List<WixNotificationPayload> {
        return callInContext {
            return@callInContext db.getAllNotifications()
        }
    }

    override suspend fun getNotificationsBySubGroup(subGroupKey: String, groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            return@callInContext db.getNotificationsBySubGroup(subGroupKey, groupKey)
        }
    }

    override suspend fun getNotificationsGroup(groupKey: String): List<WixNotificationPayload> {
        return callInContext {
            return@callInContext db.getNotificationsByGroup(groupKey)
        }
    }

    override suspend fun getNotificationById(notificationId: String): WixNotificationPayload? {
        return callInContext {
            return@callInContext db.geNotificationById(notificationId)
        }
    }

    override suspend fun getSubGroupsInGroup(groupKey: String): Set<String> {
        return callInContext {
            // Duplicate sub-group keys from the DAO collapse into one entry here.
            return@callInContext db.getSubGroupsInGroup(groupKey).toMutableSet()
        }
    }

    override suspend fun clear() {
        return callInContext {
            db.clear()
        }
    }

    /**
     * Not suspending and takes no lock, so it relies on the caller already being inside
     * callInContext, as the open and cancel actions are.
     */
    internal fun deleteNotification(notificationId: String, group: Boolean): List<WixNotificationPayload> {
        // An unknown id deletes nothing and yields an empty list.
        val notification = db.geNotificationById(notificationId) ?: return emptyList()
        // With group set, the whole group of the found notification is removed, whatever its
        // sub-group.
        if (group) {
            val notificationsByGroup = db.getNotificationsByGroup(notification.groupKey)
            val deleted = db.deleteNotificationsGroup(notification.groupKey)
            logNotification("deleteNotification: Delete Group notifications " +
                "${notification.subGroupKey}, with result $deleted")
            return notificationsByGroup
        } else {
            // For example, a notification with sub-group "a" in group "g" removes and returns
            // every row keyed ("a", "g"); an empty sub-group key removes only this one row.
            if (notification.subGroupKey.isNotEmpty()) {
                val notificationsSubGroup = db.getNotificationsBySubGroup(notification.subGroupKey, notification.groupKey)
                val deleted = db.deleteNotificationsSubGroup(notification.subGroupKey, notification.groupKey)
                logNotification("deleteNotification: Delete subGroup notifications " +
                    "${notification.subGroupKey}, with result $deleted")
                return notificationsSubGroup
            } else {
                val deleted = db.deleteNotification(notificationId)
                logNotification("deleteNotification: Delete single notification $notificationId, with result $deleted")
                return listOf(notification)
            }
        }
    }

}
