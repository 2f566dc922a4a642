// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): who joins.
package com.amazonaws.services.chime.sdk.meetings.session;

/**
 * Unlike the SDK's Kotlin data class, this defines no equals or hashCode, so equality here is by
 * identity.
 */
public class MeetingSessionCredentials {
    private final String attendeeId;
    private final String externalUserId;
    private final String joinToken;

    public MeetingSessionCredentials(String attendeeId, String externalUserId, String joinToken) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
        this.joinToken = joinToken;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getJoinToken() {
        return joinToken;
    }
}
