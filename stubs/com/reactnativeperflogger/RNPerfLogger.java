// Stand-in for react-native-performance-logger's native logger: keeps named timestamps.
package com.reactnativeperflogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class RNPerfLogger {
    private final Map<String, Long> mPoints = new LinkedHashMap<>();

    public synchronized void markPoint(String name) {
        mPoints.put(name, System.currentTimeMillis());
    }

    public synchronized Map<String, Long> getPoints() {
        return new LinkedHashMap<>(mPoints);
    }
}
