/*
 * Room DAO over the table of stored payloads; the storage layer reads and deletes rows through it
 * by id, sub-group, group or all, and list queries of whole rows come back in ascending sentTime
 * order.
 */
package com.alrolio.notifications.storage.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolio.notifications.storage.models.WixNotificationPayload

@Dao
interface WixNotificationsDao {
    @Query("SELECT COUNT(*) FROM wix_notification_payload")
    fun count(): Int

    /**
     * A row with the same primary key is replaced, so storing the same payload twice keeps one
     * row; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNotification(payload: WixNotificationPayload): Long

    /**
     * Both keys must match, so equal sub-group keys in different groups stay apart.
     */
    @Query("SELECT * FROM wix_notification_payload WHERE subGroupKey = :subGroupKey AND groupKey = :groupKey ORDER BY sentTime")
    fun getNotificationsBySubGroup(subGroupKey: String, groupKey: String): List<WixNotificationPayload>

    /**
     * Returns the number of rows deleted, 0 when none matched.
     */
    @Query("DELETE FROM wix_notification_payload WHERE subGroupKey = :subGroupKey AND groupKey = :groupKey")
    fun deleteNotificationsSubGroup(subGroupKey: String, groupKey: String): Int

    @Query("SELECT * FROM wix_notification_payload WHERE groupKey = :groupKey ORDER BY sentTime")
    fun getNotificationsByGroup(groupKey: String): List<WixNotificationPayload>

    @Query("DELETE FROM wix_notification_payload WHERE groupKey = :groupKey")
    fun deleteNotificationsGroup(groupKey: String): Int

    @Query("SELECT * FROM wix_notification_payload ORDER BY sentTime")
    fun getAllNotifications(): List<WixNotificationPayload>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM wix_notification_payload WHERE notificationId = :notificationId")
    fun geNotificationById(notificationId: String): WixNotificationPayload?

    @Query("SELECT subGroupKey FROM wix_notification_payload WHERE groupKey = :groupKey AND subGroupKey != ''")
    fun getSubGroupsInGroup(groupKey: String): List<String>

    /**
     * Removes every stored payload.
     */
    @Query("DELETE FROM wix_notification_payload")
    fun clear()

    @Query("DELETE FROM wix_notification_payload WHERE notificationId = :notificationId")
    fun deleteNotification(notificationId: String): Int
}
