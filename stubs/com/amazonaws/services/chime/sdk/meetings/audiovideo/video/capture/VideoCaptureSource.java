// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): a source of video frames.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public interface VideoCaptureSource {
    void start();

    void stop();

    void addCaptureSourceObserver(CaptureSourceObserver observer);
}
