// Stand-in for React Native (com.facebook.react): the array base class, here a plain Java list (numbers kept as
// double, as JavaScript has them).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeArray {
    final List<Object> mValues = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        return o instanceof NativeArray && mValues.equals(((NativeArray) o).mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
