// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the status a content share stopped with.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare;

public class ContentShareStatus {
    private final ContentShareStatusCode statusCode;

    public ContentShareStatus(ContentShareStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public ContentShareStatusCode getStatusCode() {
        return statusCode;
    }
}
