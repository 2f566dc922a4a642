package com.alrolio.notifications.storage.models

/**
 * Names the fields a notification cannot be shown or found again without, comma separated; null
 * when all are present.
 */
fun getMissingMandatoryFields(payload: WixNotificationPayload): String? {
    val missing = listOf(
        "notificationId" to payload.notificationId,
        "contentTitle" to payload.contentTitle,
        "contentText" to payload.contentText
    ).filter { (_, value) -> value.isBlank() }.map { (name, _) -> name }
    return if (missing.isEmpty()) null else missing.joinToString(", ")
}
