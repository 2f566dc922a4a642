// Stand-in for React Native (com.facebook.react): the writable array, a plain Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray extends NativeArray implements WritableArray {
    public WritableNativeArray() {
    }

    @Override public int size() { return mValues.size(); }
    @Override public boolean isNull(int index) { return mValues.get(index) == null; }
    @Override public boolean getBoolean(int index) { return (Boolean) mValues.get(index); }
    @Override public double getDouble(int index) { return ((Number) mValues.get(index)).doubleValue(); }
    @Override public int getInt(int index) { return ((Number) mValues.get(index)).intValue(); }
    @Override public String getString(int index) { return (String) mValues.get(index); }
    @Override public ReadableArray getArray(int index) { return (ReadableArray) mValues.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) mValues.get(index); }
    @Override public ReadableType getType(int index) { return WritableNativeMap.typeOf(mValues.get(index)); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : mValues) {
            list.add(WritableNativeMap.toPlain(value));
        }
        return list;
    }

    @Override public void pushNull() { mValues.add(null); }
    @Override public void pushBoolean(boolean value) { mValues.add(value); }
    @Override public void pushDouble(double value) { mValues.add(value); }
    @Override public void pushInt(int value) { mValues.add((double) value); }
    @Override public void pushString(String value) { mValues.add(value); }
    /**
     * Any ReadableArray is kept here as the same object, while React Native accepts only its own
     * native arrays.
     */
    @Override public void pushArray(ReadableArray array) { mValues.add(array); }
    @Override public void pushMap(ReadableMap map) { mValues.add(map); }
}
