package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * A notification posted on its own (its payload has no sub-group).
 */
class SingleNotification(payload: WixNotificationPayload) : BaseNotification(payload)
