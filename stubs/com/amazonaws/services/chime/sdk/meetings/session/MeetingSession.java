// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): a meeting session.
package com.amazonaws.services.chime.sdk.meetings.session;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;

public interface MeetingSession {
    MeetingSessionConfiguration getConfiguration();

    AudioVideoFacade getAudioVideo();
}
