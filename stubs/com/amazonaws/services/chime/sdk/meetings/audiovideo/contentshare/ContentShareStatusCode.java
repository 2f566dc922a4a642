// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): why content sharing stopped.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare;

public enum ContentShareStatusCode { OK, VideoServiceFailed }
