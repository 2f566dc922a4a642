// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told when a capture source starts, stops or fails.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public interface CaptureSourceObserver {
    void onCaptureStarted();

    void onCaptureStopped();

    void onCaptureFailed(CaptureSourceError error);
}
