// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told when attendees mute or unmute.
package com.amazonaws.services.chime.sdk.meetings.realtime;

public interface RealtimeObserver {
    /**
     * The SDK's observer also reports joins, leaves, drops, volume and signal strength.
     */
    void onAttendeesMuted(AttendeeInfo[] attendeeInfo);

    void onAttendeesUnmuted(AttendeeInfo[] attendeeInfo);
}
