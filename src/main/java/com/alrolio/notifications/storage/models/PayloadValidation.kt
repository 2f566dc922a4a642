/*
 * Checks a payload field by field and reports the missing ones by name, for use in error messages.
 */
package com.alrolio.notifications.storage.models

/**
 * Names the fields the payload lacks, comma separated; null when it has them all.
 *
 * Every text field is mandatory: each is a non-null column of the stored row and is read without
 * a null check when the notification is built, yet a payload read from a Bundle leaves the fields
 * the push did not carry null. The id counts as missing when blank too, as storage cannot keep
 * such a row; other fields may be empty (an empty sub-group key means no sub-group, and so on).
 */
fun getMissingMandatoryFields(payload: WixNotificationPayload): String? {
    // Pairs each field's name with its value; the result string reports the names in this order.
    val fields: List<Pair<String, String?>> = with(payload) {
        listOf(
            "notificationId" to notificationId, "pingCorrelationId" to pingCorrelationId,
            "groupKey" to groupKey, "groupName" to groupName, "subGroupKey" to subGroupKey,
            "subGroupTitle" to subGroupTitle, "style" to style, "senderId" to senderId,
            "contentTitle" to contentTitle, "contentText" to contentText,
            "contentTextMany" to contentTextMany, "sound" to sound, "icon" to icon,
            "deeplink" to deeplink, "groupDeeplink" to groupDeeplink,
            "subGroupDeeplink" to subGroupDeeplink, "data" to data, "channelId" to channelId,
            "type" to type, "extraMetaData" to extraMetaData
        )
    }
    // Only notificationId is also checked for blank; for example, an id of two spaces and a null
    // sound give "notificationId, sound".
    val missing = fields.filter { (name, value) -> value == null || (name == "notificationId" && value.isBlank()) }
    // Null, not an empty string, marks a complete payload.
    return if (missing.isEmpty()) null else missing.joinToString(", ") { it.first }
}
