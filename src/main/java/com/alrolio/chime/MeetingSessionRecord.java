package com.alrolio.chime;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession;

/**
 * One meeting session the module owns, with the emitters registered on it (cleared on destroy).
 */
class MeetingSessionRecord {
    MeetingSession meetingSession;
    AudioVideoEventsEmitter audioVideoEventsEmitter;
    RealtimeEventsEmitter realtimeEventsEmitter;
    ActiveSpeakerEventsEmitter activeSpeakerEventsEmitter;
    DeviceEventsEmitter deviceEventsEmitter;

    MeetingSessionRecord(MeetingSession meetingSession) {
        this.meetingSession = meetingSession;
    }
}
