// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the default active-speaker policy (no audio is scored here).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy;

public class DefaultActiveSpeakerPolicy implements ActiveSpeakerPolicy {
}
