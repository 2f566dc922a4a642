package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

/**
 * Sends a session's audio device list to JS when it changes.
 */
class DeviceEventsEmitter extends SessionEventsEmitter implements DeviceChangeObserver {

    DeviceEventsEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter, String meetingSessionId) {
        super(eventEmitter, meetingSessionId);
    }

    @Override
    public void onAudioDeviceChanged(List<MediaDevice> freshAudioDeviceList) {
        WritableArray devices = Arguments.createArray();
        for (MediaDevice device : freshAudioDeviceList) {
            WritableMap map = Arguments.createMap();
            map.putString("label", device.getLabel());
            map.putInt("type", device.getType().ordinal());
            devices.pushMap(map);
        }
        WritableMap map = payload();
        map.putArray("devices", devices);
        emit("onAudioDeviceChanged", map);
    }
}
