// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): a meeting session over the stand-in audio/video facade (no media client, no network).
package com.amazonaws.services.chime.sdk.meetings.session;

import android.content.Context;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

public class DefaultMeetingSession implements MeetingSession {
    private final MeetingSessionConfiguration configuration;
    private final DefaultAudioVideoFacade audioVideo;

    public DefaultMeetingSession(MeetingSessionConfiguration configuration, Logger logger, Context context,
            EglCoreFactory eglCoreFactory) {
        // The logger and EGL factory are ignored, and the facade gets only the credentials and
        // context.
        this.configuration = configuration;
        this.audioVideo = new DefaultAudioVideoFacade(configuration.getCredentials(), context);
    }

    @Override
    public MeetingSessionConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public AudioVideoFacade getAudioVideo() {
        return audioVideo;
    }
}
