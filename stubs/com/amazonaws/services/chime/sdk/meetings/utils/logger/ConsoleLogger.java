// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): a logger writing to android.util.Log at or above its level.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

import android.util.Log;

public class ConsoleLogger implements Logger {
    private final LogLevel level;

    public ConsoleLogger(LogLevel level) {
        this.level = level;
    }

    /**
     * Only info is defined here; the SDK's logger also has verbose, debug, warn and error methods.
     */
    @Override
    public void info(String tag, String msg) {
        if (level.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag, msg);
        }
    }
}
