// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told which attendees are speaking (no audio reaches this stand-in, so it is never told).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector;

import com.amazonaws.services.chime.sdk.meetings.realtime.AttendeeInfo;

public interface ActiveSpeakerObserver {
    void onActiveSpeakerDetected(AttendeeInfo[] attendeeInfo);
}
