/*
 * Describes one stored notification as a row of the wix_notification_payload table, keyed by
 * notificationId, with every field but sentTime held as a string. Gson builds payloads from a
 * Bundle, reads single keys out of extraMetaData and renders the log text. Equality follows the
 * primary key, while ordering follows sentTime.
 */
package com.alrolio.notifications.storage.models

import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.alrolio.utilities.WixGson

@Entity(tableName = "wix_notification_payload")
data class WixNotificationPayload(
    @PrimaryKey @ColumnInfo(name = "notificationId") val notificationId: String,
    @ColumnInfo(name = "pingCorrelationId") val pingCorrelationId: String,
    @ColumnInfo(name = "groupKey") val groupKey: String,
    @ColumnInfo(name = "groupName") val groupName: String,
    @ColumnInfo(name = "subGroupKey") val subGroupKey: String,
    @ColumnInfo(name = "subGroupTitle") val subGroupTitle: String,
    @ColumnInfo(name = "style") val style: String,
    @ColumnInfo(name = "senderId") val senderId: String,
    @ColumnInfo(name = "contentTitle") val contentTitle: String,
    @ColumnInfo(name = "contentText") val contentText: String,
    @ColumnInfo(name = "contentTextMany") val contentTextMany: String,
    @ColumnInfo(name = "sound") val sound: String,
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "deeplink") val deeplink: String,
    @ColumnInfo(name = "groupDeeplink") val groupDeeplink: String,
    @ColumnInfo(name = "subGroupDeeplink") val subGroupDeeplink: String,
    @ColumnInfo(name = "data") val data: String,
    @ColumnInfo(name = "sentTime") val sentTime: Long,
    @ColumnInfo(name = "channelId") val channelId : String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "extraMetaData") val extraMetaData: String
) : Comparable<WixNotificationPayload> {

    companion object {
        val EMPTY_INVALID_PAYLOAD = WixNotificationPayload("", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", 0L, "", "", "")

        /**
         * Converts by round trip: Gson writes the Bundle to a JSON string, then reads that string
         * back as this class, so only JSON members named like the fields fill them.
         */
        fun createFromBundle(bundle : Bundle) : WixNotificationPayload {
            val jsonString = WixGson.gson.toJson(bundle)
            return WixGson.gson.fromJson(jsonString, WixNotificationPayload::class.java)
        }
    }

    fun getExtraDataValueByKey(key: String): String? {
        // Parses extraMetaData afresh on each call; a missing key gives null, and a value that is
        // not a string makes the cast throw.
        val map = WixGson.gson.fromJson(extraMetaData, Map::class.java)
        return map?.get(key) as String?
    }

    val isSilent: Boolean get() = (type == "silent")

    // JSON description without the data field
    private val sparseStringDescription: String
        // Leaves out data so that logging a payload does not print its possibly large body. Made
        // on each call from the fields: a payload read by Gson had no constructor run (no lazy
        // initialised) and may lack fields, which copy() would refuse.
        get() = WixGson.gson.toJsonTree(this).asJsonObject.also { it.remove("data") }.toString()

    /**
     * Uses sentTime alone, so sorting puts earlier sends first, e.g. 100 before 250; two payloads
     * with equal times compare as 0 even when their ids differ.
     */
    override fun compareTo(other: WixNotificationPayload) = sentTime.compareTo(other.sentTime)

    override fun toString(): String {
        return sparseStringDescription
    }

    /**
     * Replaces the data-class equality over all fields with a check of notificationId only, so two
     * payloads with the same id but different text count as equal, just as they share one database
     * row.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else {
            val otherNotification = other as WixNotificationPayload
            notificationId == otherNotification.notificationId
        }
    }

    /**
     * Hashes the same single field that equals compares, so hash sets and maps treat payloads with
     * equal ids as one entry.
     */
    override fun hashCode(): Int {
        return notificationId.hashCode()
    }

}
