/*
 * Models a notification channel whose system channel id is its id plus an underscore and a suffix,
 * which is the version when present and the sound otherwise. Companion helpers build such ids and
 * split them back into id and sound.
 */
package com.alrolio.notifications.channels

interface BaseNotificationChannel {

    val id: String
    var name: String
    val version: Int?
    var description: String?
    val sound: String?

    val systemChannelId: String
        get() = getSystemChannelId(id, sound, version)

    fun key(): String = id

    companion object {
        fun extractIdFromSystemChannelId(systemChannelId: String): String {
            return when {
                // Removes every occurrence of the constant, wherever it appears, not only a
                // trailing one.
                systemChannelId.contains(beckySoundUTF8) -> systemChannelId.replace(beckySoundUTF8, "")
                else -> {
                    val tokens = systemChannelId.split("_")
                    // Drops the last underscore token, so "promo_ding" gives "promo"; an input
                    // with no underscore gives an empty string.
                    tokens.subList(0, (tokens.size - 1)).joinToString(separator = "_")
                }
            }
        }

        fun extractSoundFromSystemChannelId(systemChannelId: String): String {
            val tokens = systemChannelId.split("_")
            // When a version was set, this returns the version text rather than a sound.
            return tokens.last()
        }

        fun getSystemChannelId(id: String, sound: String?, version: Int?): String {
            // A non-null version wins over sound, and a null sound yields "id_null".
            return if (version != null) {
                "${id}_${version}"
            } else {
                "${id}_${sound}"
            }
        }

        private const val beckySoundUTF8 = "_80720"

        /**
         * Its default version of 0 gives a system id ending in "_0".
         */
        data class NOOPNotificationChannel(
            override val id: String = "",
            override var name: String = "",
            override val version: Int? = 0,
            override var description: String? = "",
            override val sound: String? = ""
        ) : BaseNotificationChannel
    }
}
