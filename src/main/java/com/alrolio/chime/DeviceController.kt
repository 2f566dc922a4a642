/*
 * Builds the audio output choices for a Chime meeting as Chime SDK MediaDevice entries, each named
 * by product name and readable type. On API 23 and later it reads the real outputs from
 * AudioManager and prunes duplicates, A2DP and handsets made redundant by headsets. On older
 * releases it can only read the wired headset and Bluetooth SCO flags, so it builds a fixed
 * speaker entry, a handset or wired headset entry, and an optional Bluetooth entry.
 */
package com.alrolio.chime

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType

internal class DeviceController(private val audioManager: AudioManager) {

    /**
     * AudioManager.getDevices exists only from this level (API 23) on.
     */
    private val AUDIO_MANAGER_API_LEVEL = Build.VERSION_CODES.M

    fun listAudioDevices(): List<MediaDevice> {

        return if (Build.VERSION.SDK_INT >= AUDIO_MANAGER_API_LEVEL) {
            val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            var hasWiredHeadset = false
            val mediaDevicesTypesToExclude = setOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_TELEPHONY)
            // Earpiece and telephony outputs both read as Handset; only the first of them met is
            // kept, so at most one such entry appears.
            var hasExcludedDevice = false
            var mediaDevices = ArrayList(outputDevices
                    .mapNotNull {
                        if (AudioDeviceInfo.TYPE_WIRED_HEADSET == it.type || AudioDeviceInfo.TYPE_WIRED_HEADPHONES == it.type || AudioDeviceInfo.TYPE_USB_HEADSET == it.type) {
                            hasWiredHeadset = true
                        }
                        if (mediaDevicesTypesToExclude.contains(it.type)) {
                            if (hasExcludedDevice) return@mapNotNull null
                            hasExcludedDevice = true
                        }
                        // Bluetooth A2DP outputs are always dropped, even after the flags above
                        // were set for them.
                        if (AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == it.type) return@mapNotNull null
                        MediaDevice("${it.productName} (${getReadableType(it.type)})", MediaDeviceType.fromAudioDeviceInfo(it.type))
                    }
            )

            // Counts raw outputs, so two headset-class outputs, e.g. a wired headset and a USB
            // headset, remove every entry of type AUDIO_USB_HEADSET.
            if((outputDevices.count { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_USB_HEADSET }) > 1) {
                mediaDevices.removeAll { it.type == MediaDeviceType.AUDIO_USB_HEADSET }
            }

            // Any wired, headphone or USB headset output filters out handset-type entries.
            if (hasWiredHeadset) {
                mediaDevices = ArrayList<MediaDevice>(
                        mediaDevices.filter { it.type !== MediaDeviceType.AUDIO_HANDSET }
                )
            }

            return mediaDevices
        } else {
            // Old SDKs can't list connected devices, so general options are constructed instead
            mutableListOf(
                    MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), MediaDeviceType.AUDIO_BUILTIN_SPEAKER),
                    if (audioManager.isWiredHeadsetOn)
                        MediaDevice(getReadableType(AudioDeviceInfo.TYPE_WIRED_HEADSET), MediaDeviceType.AUDIO_WIRED_HEADSET)
                    else MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), MediaDeviceType.AUDIO_HANDSET),
                    if (audioManager.isBluetoothScoOn)
                        MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO), MediaDeviceType.AUDIO_BLUETOOTH)
                    else null
            ).filterNotNull()
        }
    }

    /**
     * Earpiece and telephony both read as Handset, SCO and A2DP both as Bluetooth, and unlisted
     * types show their raw number.
     */
    private fun getReadableType(deviceType: Int): String {
        return when (deviceType) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "Handset"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "Speaker"
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> "Wired Headset"
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "Wired Headphone"
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "Bluetooth"
            AudioDeviceInfo.TYPE_TELEPHONY -> "Handset"
            AudioDeviceInfo.TYPE_USB_HEADSET -> "USB Headset"
            else -> "Unknown (AudioDeviceInfo: $deviceType)"
        }
    }
}
