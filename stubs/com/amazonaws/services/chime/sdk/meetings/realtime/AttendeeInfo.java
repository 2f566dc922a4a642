// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): one attendee of the meeting.
package com.amazonaws.services.chime.sdk.meetings.realtime;

public class AttendeeInfo {
    private final String attendeeId;
    private final String externalUserId;

    /**
     * Instances compare by identity here, unlike the SDK's data class, which compares its fields.
     */
    public AttendeeInfo(String attendeeId, String externalUserId) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getExternalUserId() {
        return externalUserId;
    }
}
