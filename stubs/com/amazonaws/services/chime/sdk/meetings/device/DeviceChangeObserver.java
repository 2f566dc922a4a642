// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told when the list of audio devices changes.
package com.amazonaws.services.chime.sdk.meetings.device;

import java.util.List;

public interface DeviceChangeObserver {
    void onAudioDeviceChanged(List<MediaDevice> freshAudioDeviceList);
}
