/*
 * One-method interface exposing a notification's data as a map from String keys to Objects.
 */
package com.alrolio.notifications.models;

import java.util.Map;

/**
 * Something a notification click opens with: its data map becomes the extras bundle of the click
 * intent. Declared in Java so that implementers override getDataMap() and callers read dataMap.
 */
public interface NotificationsBundleHolder {
    Map<String, Object> getDataMap();
}
