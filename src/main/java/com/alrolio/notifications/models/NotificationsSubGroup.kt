/*
 * Collapses payloads that share a subGroupKey into one notification built from the greatest
 * payload, putting the count into the title, text and link when there is more than one.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class NotificationsSubGroup(private val payloads: List<WixNotificationPayload>) : BaseNotification(payloads.maxOrNull()!!) {
  val subGroupKey: String = mainPayload.subGroupKey
  val senderId: String = mainPayload.senderId
  val notificationCount: Int = payloads.size
  /**
   * GroupKey "g" and subGroupKey "a" give "g_a".
   */
  override val notificationId: String = groupKey + "_" + subGroupKey
  override val notificationTitle: String = if (notificationCount > 1 && mainPayload.subGroupTitle.isNotEmpty())
    mainPayload.subGroupTitle.replace("{notificationsCount}", "$notificationCount")
  else
    mainPayload.contentTitle
  fun hasManyFormat() = notificationCount > 1 && mainPayload.contentTextMany.isNotEmpty()
  /**
   * Counts the other payloads: with three payloads, {notificationsCount} becomes 2 here, while the
   * title gets 3.
   */
  val contentTextMany = if (hasManyFormat()) mainPayload.contentTextMany.replace("{notificationsCount}", "${notificationCount - 1}") else ""
  /**
   * Declared after contentTextMany, so that value is already set when read here.
   */
  override val contentText: String = if (!hasManyFormat()) super.contentText else contentTextMany

  override fun getDataMap(): MutableMap<String, Any> = super.getDataMap().apply {
    if (mainPayload.subGroupDeeplink.isNotEmpty() && notificationCount > 1)
      put("link", mainPayload.subGroupDeeplink)
    else
      put("link", mainPayload.deeplink)
    // The last element in the order passed in; NotificationsGroup passes the list sorted.
    put("extra_notification_id", payloads.last().notificationId)
    put("related_ids", payloads.map { it.notificationId }.toTypedArray())
    put("related_correlation_ids", payloads.map { it.pingCorrelationId }.toTypedArray())
  }

  override fun toString(): String {
    return "SubGroup: $subGroupKey, ${super.toString()}"
  }

  fun takeLast(count: Int) = payloads.takeLast(count)
}
