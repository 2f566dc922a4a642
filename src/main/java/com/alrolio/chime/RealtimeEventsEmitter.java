package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.realtime.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends a session's mute and unmute events to JS.
 */
class RealtimeEventsEmitter extends SessionEventsEmitter implements RealtimeObserver {

    RealtimeEventsEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter, String meetingSessionId) {
        super(eventEmitter, meetingSessionId);
    }

    @Override
    public void onAttendeesMuted(AttendeeInfo[] attendeeInfo) {
        WritableMap map = payload();
        map.putArray("attendees", attendees(attendeeInfo));
        emit("onAttendeesMuted", map);
    }

    @Override
    public void onAttendeesUnmuted(AttendeeInfo[] attendeeInfo) {
        WritableMap map = payload();
        map.putArray("attendees", attendees(attendeeInfo));
        emit("onAttendeesUnmuted", map);
    }
}
