// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the kinds of audio/video device.
package com.amazonaws.services.chime.sdk.meetings.device;

import android.media.AudioDeviceInfo;

public enum MediaDeviceType {
    AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_USB_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, VIDEO_FRONT_CAMERA,
    VIDEO_BACK_CAMERA, OTHER;

    public static MediaDeviceType fromAudioDeviceInfo(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return AUDIO_BLUETOOTH;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return AUDIO_WIRED_HEADSET;
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return AUDIO_USB_HEADSET;
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return AUDIO_BUILTIN_SPEAKER;
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
            case AudioDeviceInfo.TYPE_TELEPHONY:
                return AUDIO_HANDSET;
            default:
                return OTHER;
        }
    }
}
