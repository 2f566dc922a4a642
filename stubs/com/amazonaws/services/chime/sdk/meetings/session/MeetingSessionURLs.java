// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the meeting's service addresses, each passed through the url rewriter.
package com.amazonaws.services.chime.sdk.meetings.session;

import kotlin.jvm.functions.Function1;

public class MeetingSessionURLs {
    private final String audioFallbackURL;
    private final String audioHostURL;
    private final String turnControlURL;
    private final String signalingURL;

    public MeetingSessionURLs(String audioFallbackURL, String audioHostURL, String turnControlURL, String signalingURL,
            Function1<String, String> urlRewriter) {
        this.audioFallbackURL = urlRewriter.invoke(audioFallbackURL);
        this.audioHostURL = urlRewriter.invoke(audioHostURL);
        this.turnControlURL = urlRewriter.invoke(turnControlURL);
        this.signalingURL = urlRewriter.invoke(signalingURL);
    }

    /**
     * Only these two addresses can be read back here; the SDK exposes all four.
     */
    public String getAudioHostURL() {
        return audioHostURL;
    }

    public String getSignalingURL() {
        return signalingURL;
    }
}
