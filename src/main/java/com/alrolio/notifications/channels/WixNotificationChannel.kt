/*
 * Holds a notification channel keyed by its id, with a mutable name and description, and prints
 * itself as JSON through the shared WixGson instance.
 */
package com.alrolio.notifications.channels

import com.alrolio.utilities.WixGson

data class WixNotificationChannel(
    override val id: String,
    override var name: String,
    override val version: Int? = null,
    override var description: String? = null,
    override val sound: String?
) : BaseNotificationChannel {

    override fun key() = id

    override fun toString(): String = WixGson.gson.toJson(this)
}
