/*
 * Wraps one stored payload, copying its fields into properties, ordering instances by sent time
 * alone and turning the payload into the bundle data map that subclasses extend.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.utilities.WixGson

abstract class BaseNotification(protected val mainPayload: WixNotificationPayload) : Comparable<BaseNotification>,
  NotificationsBundleHolder {
  /**
   * Open so subclasses can replace it; getDataMap reads the property, so the override's value
   * reaches the map.
   */
  open val notificationId: String = mainPayload.notificationId
  open val pingCorrelationId: String = mainPayload.pingCorrelationId
  open val notificationTitle: String = mainPayload.contentTitle
  open val contentText: String = mainPayload.contentText
  val channelId: String = mainPayload.channelId
  val createdAt: Long = mainPayload.sentTime
  val groupKey: String = mainPayload.groupKey
  val groupName: String = mainPayload.groupName
  val style: String = mainPayload.style
  val icon: String = mainPayload.icon
  val sound: String = mainPayload.sound

  override fun toString(): String {
    return "mainPayload :" + WixGson.gson.toJson(mainPayload)
  }

  override fun compareTo(other: BaseNotification): Int {
    return this.createdAt.compareTo(other.createdAt)
  }

  override fun getDataMap(): MutableMap<String, Any> {
    // An empty string gives an empty map instead of being parsed as JSON.
    val map = if (mainPayload.data.isEmpty()) mutableMapOf() else WixGson.gson.fromJson(mainPayload.data, MutableMap::class.java) as MutableMap<String, Any>
    val extraMetaDataMap = if (mainPayload.extraMetaData.isNotEmpty()) WixGson.gson.fromJson(mainPayload.extraMetaData, MutableMap::class.java) as MutableMap<String, Any>
    else
      mutableMapOf()
    map.apply {
      put("notificationId", notificationId)
      put("pingCorrelationId", pingCorrelationId)
      // Stored as text, so sentTime 42 becomes "42".
      put("createdAt", "$createdAt")
      put("link", mainPayload.deeplink)
      // Added last, so a same-named key in extraMetaData replaces the entries above.
      putAll(extraMetaDataMap)
    }
    return map
  }

}
