// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): how active speakers are scored.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy;

public interface ActiveSpeakerPolicy {
}
