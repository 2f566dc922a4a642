// Stand-in for React Native (com.facebook.react): the type of a map or array value.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
