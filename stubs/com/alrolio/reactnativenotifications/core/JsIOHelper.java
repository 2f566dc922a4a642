// Stand-in for react-native-notifications (renamed com.alrolio.reactnativenotifications): helper that sends notification events to JavaScript.
package com.alrolio.reactnativenotifications.core;

public class JsIOHelper {
}
