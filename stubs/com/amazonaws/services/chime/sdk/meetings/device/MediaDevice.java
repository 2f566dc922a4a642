// Stand-in for the Amazon Chime SDK (device/server SDK, native media client): one audio/video device: its label and kind; the order puts external devices first.
package com.amazonaws.services.chime.sdk.meetings.device;

import java.util.Objects;

public class MediaDevice {
    private final String label;
    private final MediaDeviceType type;

    public MediaDevice(String label, MediaDeviceType type) {
        this.label = label;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public MediaDeviceType getType() {
        return type;
    }

    public String getId() {
        return type + ":" + label;
    }

    public int getOrder() {
        return type.ordinal();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaDevice && Objects.equals(label, ((MediaDevice) o).label) && type == ((MediaDevice) o).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, type);
    }
}
