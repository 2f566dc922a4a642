// Stand-in for React Native (com.facebook.react): host (activity) lifecycle events.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
