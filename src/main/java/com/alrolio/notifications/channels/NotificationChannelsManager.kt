/*
 * Keeps the app's Android notification channels in step with either the list from
 * getWixNotificationChannels or a list sent from JavaScript, and mirrors them in an in-memory map.
 * A shared-preferences flag picks the mode: createChannels works only while the flag is unset, and
 * createChannelsDynamically sets it, so later instances rebuild the map from the channels already
 * registered with the system. getByIdAndSound finds a channel or creates one on demand, and the
 * permission methods read each system channel's settings back into React Native maps. The same
 * preferences hold per-channel version numbers, and clearAll resets channels and preferences
 * together.
 */
package com.alrolio.notifications.channels

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import branded.m70e47fe96c464d38a6e2529bfd9b96b7.perkylash.R
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.alrolio.notifications.channels.BaseNotificationChannel.Companion.extractIdFromSystemChannelId
import com.alrolio.notifications.channels.BaseNotificationChannel.Companion.extractSoundFromSystemChannelId
import com.alrolio.notifications.channels.BaseNotificationChannel.Companion.getSystemChannelId
import com.alrolio.notifications.utils.getSoundUri
import com.alrolio.notifications.utils.getWixNotificationChannels
import com.alrolio.notifications.utils.logNotification
import com.alrolio.utilities.SingleParamSingletonHolder

@RequiresApi(Build.VERSION_CODES.O)
class NotificationChannelsManager(val context: Context) : BaseChannelsManager {

    companion object : SingleParamSingletonHolder<NotificationChannelsManager, Context>(::NotificationChannelsManager)

    /**
     * Entries built from system channels or created on demand are keyed by system channel id, so
     * lookups below try both the plain id and the system id.
     */
    private val channelsByKey: MutableMap<String, BaseNotificationChannel> = mutableMapOf()
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Holds the "use_dynamic_channels" flag and one int version per channel id;
     * getUncreatedChannels treats any stored entry as a sign that versions were recorded before.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("notification_channels", Context.MODE_PRIVATE)

    init {
        /**
         * In dynamic mode each registered system channel is split back into its plain id and
         * sound. Otherwise the map is filled from the static list.
         */
        if (isUseDynamicChannels()) {
            val sysNotificationChannels: List<NotificationChannel> = notificationManager.notificationChannels
            sysNotificationChannels.forEach { notificationChannel ->
                channelsByKey[notificationChannel.id] = WixNotificationChannel(
                    id = extractIdFromSystemChannelId(notificationChannel.id),
                    name = notificationChannel.name as String,
                    description = notificationChannel.description,
                    sound = extractSoundFromSystemChannelId(notificationChannel.id)
                )
            }
        } else channelsByKey.putAll(getWixNotificationChannels().map { it.key() to it })
    }

    /**
     * Tries the plain id first, then the system id built from id and sound. If neither is known, a
     * channel is created and registered, named from the id, e.g. "order_updates" becomes "order
     * updates".
     */
    override fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel? {

        val sysId = getSystemChannelId(id, sound, null)
        return if (channelsByKey[id] == null && channelsByKey[sysId] == null) createChannelOnTheFly(id, convertIdToName(id), sound)
        else if (channelsByKey[id] != null) channelsByKey[id] else channelsByKey[sysId]!!
    }

    override fun createChannels() {
        // Once dynamic channels have been set, static creation is skipped for good, until clearAll
        // resets the flag.
        if (isUseDynamicChannels()) return

        logNotification("createChannels: creating channels")

        val uncreated = getUncreatedChannels()
        // Old system channels for these ids are deleted before recreation. On an existing id,
        // createNotificationChannel would only update the name and description, not the sound or
        // importance.
        removeOldChannels(uncreated)
        uncreated.map { channel -> createSystemChannel(channel) }
            .forEach { sysChannel ->
                notificationManager.createNotificationChannel(sysChannel)
                logNotification("createChannels: created channel ${sysChannel.id}")
            }
    }

    /**
     * Entries without an id are skipped. A repeated id keeps only its first entry, and every
     * channel gets the "general" sound.
     */
    override fun createChannelsDynamically(input: ReadableArray) {
        val dyChannels = mutableListOf<WixNotificationChannel>()
        val dyChannelIds = mutableListOf<String>()

        for (i in 0 until input.size()) {
            val readableMap: ReadableMap = input.getMap(i)

            val id = readableMap.getString("id")
            if (id == null || dyChannelIds.contains(id)) {
                continue
            }

            // The condition is true when the name is null or empty, so the id-derived name is used
            // then.
            val name = if ((readableMap.getString("name")?.isEmpty() != false)) convertIdToName(id) else readableMap.getString("name")!!
            dyChannels.add(WixNotificationChannel(
                id = id,
                name = name,
                description = readableMap.getString("description"),
                sound = "general"
            ))
            dyChannelIds.add(id)
        }

        // With no usable entries, nothing is deleted and the dynamic flag stays as it was.
        if (dyChannels.isEmpty()) {
            logNotification("createChannelsDynamically: input is empty")
            return
        }

        var importance = android.app.NotificationManager.IMPORTANCE_DEFAULT
        val sysChannelIds: List<String> = notificationManager.notificationChannels.map { it.id }
        // Ids are compared after stripping the sound from each system id. Every sound variant of a
        // listed id survives, and every channel whose id is not listed is deleted.
        val sysChannelIdsToDelete: List<String> = sysChannelIds.filter { !dyChannelIds.contains(extractIdFromSystemChannelId(it)) }
        sysChannelIdsToDelete.forEach { sysId ->
            //Workaround to handle old WIX default channel importance and apply it on the new dynamic channel
            if (!isUseDynamicChannels() && sysId.contains("notificationchannelid_general")) {
                val oldChannel = notificationManager.getNotificationChannel(sysId)
                importance = oldChannel?.importance!!
            }
            notificationManager.deleteNotificationChannel(sysId)
            logNotification("createChannelsDynamically: delete [sys] old channel $sysId")
            // The map may hold either key form, so both are removed.
            channelsByKey.remove(sysId)
            channelsByKey.remove(extractIdFromSystemChannelId(sysId))
        }

        // Channels already in the map are matched by plain id, so every sound variant gets the new
        // name and description. Re-registering them updates the existing system channel.
        dyChannels.forEach { dyChannel ->
            val channels = channelsByKey.filterValues { it.id == dyChannel.id }
            if (channels.isEmpty()) {
                val dySysId = dyChannel.systemChannelId
                notificationManager.createNotificationChannel(createSystemChannel(dyChannel, importance))
                // New channels are keyed by system id, matching how the init block rebuilds the
                // map.
                channelsByKey[dySysId] = dyChannel
            } else {
                channels.forEach { (key, channel) ->
                    channel.name = dyChannel.name
                    channel.description = dyChannel.description
                    notificationManager.createNotificationChannel(createSystemChannel(channel))
                }
            }
        }

        // The flag is written last, so isUseDynamicChannels still reported static mode inside the
        // deletion loop above.
        prefs.edit().putBoolean("use_dynamic_channels", true).apply()
    }

    /**
     * Looks up the channel for the given sound first, then falls back to the id built with the
     * numeric third argument. A channel found under neither id is reported as not blocked.
     */
    override fun isChannelBlocked(channelId: String, sound: String?): Boolean {
        var notificationChannel = notificationManager.getNotificationChannel(getSystemChannelId(channelId, sound, null))
        return if (notificationChannel != null) notificationChannel.importance == NotificationManager.IMPORTANCE_NONE
        else {
            notificationChannel = notificationManager.getNotificationChannel(getSystemChannelId(channelId, null, 80720))
            if(notificationChannel != null) notificationChannel.importance == NotificationManager.IMPORTANCE_NONE
            else false
        }
    }

    /**
     * Keys mirror channelsByKey. Entries with no registered system channel are left out of the
     * result.
     */
    override fun getChannelsDetailedPermission(): ReadableMap {
        val channelsMap = WritableNativeMap()
        channelsByKey.forEach {
            getChannelDetailedPermission(it.value.systemChannelId)?.let { detailedPermission ->
                channelsMap.putMap(it.key, detailedPermission)
            }
        }
        logNotification("getChannelsDetailedPermission: channelsDetailedPermission $channelsMap")
        return channelsMap
    }

    private fun getChannelDetailedPermission(channelId: String): ReadableMap? {
        val sysChannel: NotificationChannel = notificationManager.getNotificationChannel(channelId) ?: return null
        val importance: Int = sysChannel.importance

        val sysChannelMap = WritableNativeMap().apply {
            // Example: IMPORTANCE_LOW gives isAllowed true but alert and sound false. DEFAULT adds
            // sound, and only HIGH or above sets alert.
            putBoolean("isAllowed", importance > NotificationManager.IMPORTANCE_NONE)
            putBoolean("notificationCenter", importance > NotificationManager.IMPORTANCE_NONE)
            putBoolean("badge", importance > NotificationManager.IMPORTANCE_NONE && sysChannel.canShowBadge())
            putBoolean("alert", importance > NotificationManager.IMPORTANCE_DEFAULT)
            putBoolean("lockScreen", sysChannel.lockscreenVisibility == NotificationManager.VISIBILITY_NO_OVERRIDE || sysChannel.lockscreenVisibility >= NotificationCompat.VISIBILITY_PRIVATE)
            putBoolean("sound", importance > NotificationManager.IMPORTANCE_LOW)
            putBoolean("light", sysChannel.shouldShowLights())
            putBoolean("vibration", sysChannel.shouldVibrate())
            putBoolean("overrideDoNotDisturb", sysChannel.canBypassDnd())
            // hasUserSetSound exists only from Android R, so older devices get no userSetSound
            // key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) putBoolean("userSetSound", sysChannel.hasUserSetSound())
        }
        return sysChannelMap
    }

    /**
     * return only platform-defined channels (in kotlin),
     * which are either new (i.e. no record for them in our shared preferences)
     * or they are already-existing/known but upgraded (i.e. new version)
     */
    private fun getUncreatedChannels(): List<BaseNotificationChannel> {
        // Empty preferences mean a first run, so every channel is created. Otherwise a channel is
        // included when it has no version or its stored version differs. For example, stored 2
        // against current 3 is included, and a missing entry reads as 0, so a channel with version
        // 1 is also included.
        return if (prefs.all.isEmpty()) {
            channelsByKey.values.toList()
        } else {
            channelsByKey.values.filter { channel ->
                val channelNewVersion = channel.version
                val channelOldVersion = prefs.getInt(channel.id, 0)
                if (channelOldVersion == 0)
                    logNotification("getUncreatedChannels: First time in new notification versions policy")
                else
                    logNotification("getUncreatedChannels: found notification version $channelOldVersion for channel:$channel")

                channelNewVersion == null || channelOldVersion != channelNewVersion
            }
        }
    }

    /**
     * Called from createSystemChannel, so the version is stored once the channel object is built,
     * just before it is registered.
     */
    private fun saveVersionForChannel(channel: BaseNotificationChannel) {
        if (channel.version != null) prefs.edit().putInt(channel.id, channel.version!!).apply()
    }

    /**
     * This will also remove any old channels which already were pushed by our app
     * but currently are also waiting to be "created in system"
     */
    private fun removeOldChannels(uncreatedChannels: List<BaseNotificationChannel>) {
        if (!notificationManager.notificationChannels.isEmpty()) {
            val existingChannels = notificationManager.notificationChannels.map { ch -> ch.id }
            logNotification("Removing old channels, already has ${existingChannels.joinToString("\n")}")

            val matchingChannelsToUpdate = uncreatedChannels.map { ch -> ch.id }
            // The plain id of each system channel is compared, so every sound variant of an
            // updated channel is deleted.
            val channelsToRemove = existingChannels.filter { id -> matchingChannelsToUpdate.contains(extractIdFromSystemChannelId(id)) }

            logNotification("Removing old channels, new/updated channels are ${channelsToRemove.joinToString("\n")}")
            channelsToRemove.forEach {
                logNotification("Removing [sys] old channel $it")
                notificationManager.deleteNotificationChannel(it)
            }
        }
    }

    /**
     * Importance defaults to DEFAULT. A sound is attached only when getSoundUri returns a
     * non-empty Uri, and each call also records the channel's version.
     */
    private fun createSystemChannel(channel: BaseNotificationChannel, importance: Int = NotificationManager.IMPORTANCE_DEFAULT): NotificationChannel {
        logNotification("createSystemChannel: $channel")

        val name = getChanelName(channel)
        return NotificationChannel(channel.systemChannelId, name, importance)
            .apply { setDescription(channel.description) }
            .apply {
                val soundUri = getSoundUri(context, channel.sound)
                if (soundUri != Uri.EMPTY) {
                    setSound(soundUri, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build())
                }
            }
            .also { saveVersionForChannel(channel) }
    }

    private fun createChannelOnTheFly(id: String, name: String, sound: String): BaseNotificationChannel {
        val channel = WixNotificationChannel(id, name, sound = sound)
        val sysChannel = createSystemChannel(channel)
        notificationManager.createNotificationChannel(sysChannel)
        logNotification("createChannelOnTheFly: created channel ${sysChannel.id}")
        // Stored under the system id, so the next getByIdAndSound call with the same id and sound
        // finds it through sysId.
        channelsByKey[channel.systemChannelId] = channel
        return channel
    }

    private fun isUseDynamicChannels(): Boolean = prefs.getBoolean("use_dynamic_channels", false)

    private fun convertIdToName(id: String) = id.replace("_", " ")

    /**
     * The type suffix for chat and transaction channels is added only in dynamic mode, so users
     * can tell apart channels that share one name.
     */
    private fun getChanelName(channel: BaseNotificationChannel) = if (!isUseDynamicChannels()) channel.name
    else when(channel.sound) {
        "general" -> channel.name
        "chat" -> channel.name + context.getString(R.string.notification_channel_type_chat)
        "transaction" -> channel.name + context.getString(R.string.notification_channel_type_transaction)
        else -> channel.name
    }

    /**
     * clearAll uses commit so the preferences are cleared before it returns. The flag and the
     * versions reset, and the next createChannels treats every channel as new.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAll() {
        val sysNotificationChannels: List<NotificationChannel> = notificationManager.notificationChannels
        sysNotificationChannels.forEach { notificationChannel ->
            notificationManager.deleteNotificationChannel(notificationChannel.id)
        }
        channelsByKey.clear()
        prefs.edit().clear().commit()
    }
}
