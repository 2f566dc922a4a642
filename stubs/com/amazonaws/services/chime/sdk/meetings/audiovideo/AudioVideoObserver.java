// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told when the audio and video sessions start and stop.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

public interface AudioVideoObserver {
    void onAudioSessionStarted(boolean reconnecting);

    void onAudioSessionStopped();

    void onVideoSessionStarted();

    void onVideoSessionStopped();
}
