package com.alrolio.notifications

import android.content.Context
import com.alrolio.reactnativenotifications.core.notificationdrawer.IPushNotificationsDrawer

/**
 * The notifications drawer of the app; notifications are posted and cleared by
 * WixNotificationManager, so it holds only the context.
 */
class WixPushNotificationsDrawer(private val context: Context) : IPushNotificationsDrawer
