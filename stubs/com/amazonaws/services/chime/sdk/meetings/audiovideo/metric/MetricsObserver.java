// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): told of the media metrics the client measures (this stand-in measures none).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric;

import java.util.Map;

public interface MetricsObserver {
    void onMetricsReceived(Map<String, Object> metrics);
}
