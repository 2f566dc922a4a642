// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): why a capture source failed.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public enum CaptureSourceError { Unknown, SystemFailure }
