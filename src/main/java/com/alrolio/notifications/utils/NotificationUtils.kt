/*
 * Helpers for building notifications: the predefined channels, sound and text handling, and icon
 * loading.
 */
package com.alrolio.notifications.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.text.HtmlCompat
import com.alrolio.notifications.channels.BaseNotificationChannel
import com.alrolio.notifications.channels.WixNotificationChannel
import java.net.URL

/**
 * The channel every notification went to before channels were set from JavaScript; its system id
 * carries the sound version 80720.
 */
private val generalChannel = WixNotificationChannel(
    id = "notificationchannelid_general",
    name = "General",
    version = 80720,
    sound = "general"
)

/**
 * The general channel is the only predefined one.
 */
fun getWixNotificationChannels(): List<BaseNotificationChannel> = listOf(generalChannel)

/**
 * The app's raw sound resource of that name, or Uri.EMPTY when the app has none (the channel then
 * keeps the system sound).
 */
fun getSoundUri(context: Context, sound: String?): Uri {
    // No name means no lookup, so null and empty both give Uri.EMPTY.
    if (sound.isNullOrEmpty()) return Uri.EMPTY
    val id = context.resources.getIdentifier(sound, "raw", context.packageName)
    // getIdentifier returns 0 when no raw resource has that name.
    if (id == 0) return Uri.EMPTY
    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$id")
}

/**
 * Notification texts may carry HTML markup.
 */
fun String.html(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Reads the image at this address: http(s) over the network, other schemes (content, file,
 * android.resource) through the content resolver. Null when it is not an image.
 */
fun String.downloadIconBitmap(context: Context): Bitmap? {
    val uri = Uri.parse(this)
    // Network reads throw when run on the main thread, so this must be called off it; IO failures
    // are not caught here.
    val input = if (uri.scheme == "http" || uri.scheme == "https") {
        URL(this).openConnection().apply {
            // 10 seconds each, one for connecting and one for reading.
            connectTimeout = ICON_TIMEOUT_MS
            readTimeout = ICON_TIMEOUT_MS
        }.getInputStream()
    } else {
        context.contentResolver.openInputStream(uri)
    }
    // use closes the stream after decoding; a null stream from the content resolver also gives
    // null.
    return input?.use { BitmapFactory.decodeStream(it) }
}

private const val ICON_TIMEOUT_MS = 10_000
