// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): a meeting id with the attendee's credentials and the service addresses.
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionConfiguration {
    private final String meetingId;
    private final MeetingSessionCredentials credentials;
    private final MeetingSessionURLs urls;

    public MeetingSessionConfiguration(String meetingId, MeetingSessionCredentials credentials, MeetingSessionURLs urls) {
        this.meetingId = meetingId;
        this.credentials = credentials;
        this.urls = urls;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public MeetingSessionCredentials getCredentials() {
        return credentials;
    }

    public MeetingSessionURLs getUrls() {
        return urls;
    }
}
