/*
 * Splits a group's payloads into standalone notifications and per-subGroupKey subgroups, kept
 * newest first, and builds the group's data map from the newest entry. An empty list makes the !!
 * calls throw.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class NotificationsGroup(rawPayload: List<WixNotificationPayload>) : NotificationsBundleHolder {
  private val lastPayload = rawPayload.maxOrNull()!!
  val key = lastPayload.groupKey
  val name = lastPayload.groupName
  private val relatedIds = rawPayload.map { it.notificationId }.toTypedArray()
  private val relatedCorrelationIds = rawPayload.map { it.pingCorrelationId }.toTypedArray()
  /**
   * SubGroupKeys "", "a", "a" give one SingleNotification and one subgroup of two.
   */
  private val singles = rawPayload.filter { it.subGroupKey.isEmpty() }.map { SingleNotification(it) }
  private val subGroups = rawPayload.filter { it.subGroupKey.isNotEmpty() }
      .groupBy { it.subGroupKey }
      .map { NotificationsSubGroup(it.value.sorted()) }
  val notifications: List<BaseNotification> = (singles + subGroups).sortedDescending()
  val createdAt: Long = notifications.first().createdAt
  val summaryKey: String = key + "_summary"

  /**
   * Takes the newest entry's map, then overrides the link and adds every payload's ids.
   */
  override fun getDataMap(): MutableMap<String, Any> = notifications.maxOrNull()!!.getDataMap().apply {
    put("link", lastPayload.groupDeeplink)
    put("related_ids", relatedIds)
    put("related_correlation_ids", relatedCorrelationIds)
    put("isGroup", true)
  }
}
