// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told when a video tile comes and goes.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

/**
 * The SDK's observer also has callbacks for a tile being paused, resumed or resized.
 */
public interface VideoTileObserver {
    void onVideoTileAdded(VideoTileState tileState);

    void onVideoTileRemoved(VideoTileState tileState);
}
