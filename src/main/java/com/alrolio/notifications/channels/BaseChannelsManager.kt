/*
 * Contract the notification manager uses for channels: lookup by id and sound, creating the
 * predefined and JavaScript-given channels, and reporting which ones are blocked.
 */
package com.alrolio.notifications.channels

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

/**
 * The notification channels of the app: the predefined ones, the ones JavaScript sets, and their
 * permission state.
 */
interface BaseChannelsManager {
    fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel?
    fun createChannels()
    fun createChannelsDynamically(input: ReadableArray)
    fun isChannelBlocked(channelId: String, sound: String?): Boolean
    fun getChannelsDetailedPermission(): ReadableMap
}
