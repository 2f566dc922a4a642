// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): the SDK's logger.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

public interface Logger {
    void info(String tag, String msg);
}
