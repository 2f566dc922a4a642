// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told when content sharing starts and stops.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare;

public interface ContentShareObserver {
    void onContentShareStarted();

    void onContentShareStopped(ContentShareStatus status);
}
