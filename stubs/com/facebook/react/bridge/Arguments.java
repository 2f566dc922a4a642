// Stand-in for React Native (com.facebook.react): builds maps and arrays from plain Java values and Bundles.
package com.facebook.react.bridge;

import android.os.Bundle;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    @SuppressWarnings("unchecked")
    private static void put(WritableNativeMap map, String key, Object value) {
        if (value == null) map.putNull(key);
        else if (value instanceof String) map.putString(key, (String) value);
        else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
        else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
        else if (value instanceof ReadableMap) map.putMap(key, (ReadableMap) value);
        else if (value instanceof Bundle) map.putMap(key, fromBundle((Bundle) value));
        else if (value instanceof ReadableArray) map.putArray(key, (ReadableArray) value);
        else if (value instanceof Map) map.putMap(key, makeNativeMap((Map<String, Object>) value));
        else if (value instanceof List || value.getClass().isArray()) map.putArray(key, makeNativeArray(value));
        else throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    @SuppressWarnings("unchecked")
    private static void push(WritableNativeArray array, Object value) {
        if (value == null) array.pushNull();
        else if (value instanceof String) array.pushString((String) value);
        else if (value instanceof Boolean) array.pushBoolean((Boolean) value);
        else if (value instanceof Number) array.pushDouble(((Number) value).doubleValue());
        else if (value instanceof ReadableMap) array.pushMap((ReadableMap) value);
        else if (value instanceof Bundle) array.pushMap(fromBundle((Bundle) value));
        else if (value instanceof ReadableArray) array.pushArray((ReadableArray) value);
        else if (value instanceof Map) array.pushMap(makeNativeMap((Map<String, Object>) value));
        else if (value instanceof List || value.getClass().isArray()) array.pushArray(makeNativeArray(value));
        else throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        if (objects != null) {
            for (Map.Entry<String, Object> entry : objects.entrySet()) {
                put(map, entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    /** A Bundle's values as themselves: strings, numbers, booleans; arrays and lists as arrays, Bundles as maps. */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        for (String key : bundle.keySet()) {
            // Integers arrive as doubles (7 becomes 7.0), whereas React Native's fromBundle writes
            // Integer values with putInt.
            put(map, key, bundle.get(key));
        }
        return map;
    }

    public static WritableNativeArray makeNativeArray(List<?> objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects != null) {
            for (Object value : objects) {
                push(array, value);
            }
        }
        return array;
    }

    public static WritableNativeArray makeNativeArray(Object objects) {
        if (objects instanceof List) {
            return makeNativeArray((List<?>) objects);
        }
        WritableNativeArray array = new WritableNativeArray();
        if (objects != null) {
            for (int i = 0; i < Array.getLength(objects); i++) {
                push(array, Array.get(objects, i));
            }
        }
        return array;
    }
}
