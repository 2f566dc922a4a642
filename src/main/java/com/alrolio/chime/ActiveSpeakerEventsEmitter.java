package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;
import com.amazonaws.services.chime.sdk.meetings.realtime.AttendeeInfo;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends a session's active speakers to JS.
 */
class ActiveSpeakerEventsEmitter extends SessionEventsEmitter implements ActiveSpeakerObserver {

    ActiveSpeakerEventsEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter, String meetingSessionId) {
        super(eventEmitter, meetingSessionId);
    }

    @Override
    public void onActiveSpeakerDetected(AttendeeInfo[] attendeeInfo) {
        WritableMap map = payload();
        map.putArray("attendees", attendees(attendeeInfo));
        emit("onActiveSpeakerDetected", map);
    }
}
