// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the state of one video tile.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

/**
 * Holds only the tile id, attendee and local flag, whereas the SDK's tile state also carries the
 * stream size and the pause state.
 */
public class VideoTileState {
    private final int tileId;
    private final String attendeeId;
    private final boolean localTile;

    public VideoTileState(int tileId, String attendeeId, boolean localTile) {
        this.tileId = tileId;
        this.attendeeId = attendeeId;
        this.localTile = localTile;
    }

    public int getTileId() {
        return tileId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public boolean isLocalTile() {
        return localTile;
    }
}
