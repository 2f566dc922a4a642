package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.realtime.AttendeeInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Base of the session emitters: each event goes to JS as RNChime.<callback> with the meeting
 * session id, so JS can tell the sessions apart.
 */
abstract class SessionEventsEmitter {
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    private final String meetingSessionId;

    SessionEventsEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter, String meetingSessionId) {
        this.eventEmitter = eventEmitter;
        this.meetingSessionId = meetingSessionId;
    }

    WritableMap payload() {
        WritableMap map = Arguments.createMap();
        map.putString("meetingSessionId", meetingSessionId);
        return map;
    }

    void emit(String event, WritableMap payload) {
        eventEmitter.emit(RNChimeModule.NAME + "." + event, payload);
    }

    static WritableArray attendees(AttendeeInfo[] attendeeInfo) {
        WritableArray array = Arguments.createArray();
        for (AttendeeInfo info : attendeeInfo) {
            WritableMap map = Arguments.createMap();
            map.putString("attendeeId", info.getAttendeeId());
            map.putString("externalUserId", info.getExternalUserId());
            array.pushMap(map);
        }
        return array;
    }
}
