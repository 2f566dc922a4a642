// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): what is shared: a video source.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.VideoCaptureSource;

public class ContentShareSource {
    private VideoCaptureSource videoSource;

    public void setVideoSource(VideoCaptureSource videoSource) {
        this.videoSource = videoSource;
    }

    public VideoCaptureSource getVideoSource() {
        return videoSource;
    }
}
