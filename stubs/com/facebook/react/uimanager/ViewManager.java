// Stand-in for React Native (com.facebook.react): makes one kind of native view and sets its @ReactProp props.
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings("rawtypes")
public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext, ReadableMap props) {
        // React Native also calls addEventEmitters before setting props; this stub has no such
        // step.
        T view = createViewInstance(reactContext);
        if (props != null) {
            updateProperties(view, props);
        }
        return view;
    }

    /** Calls the @ReactProp setter of each prop given (a null value gives the setter's default). */
    public void updateProperties(T view, ReadableMap props) {
        ReadableMapKeySetIterator keys = props.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            Method setter = findSetter(key);
            if (setter == null) {
                continue;
            }
            Class<?> type = setter.getParameterTypes()[1];
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            boolean isNull = props.getType(key) == ReadableType.Null;
            Object value;
            if (type == boolean.class) value = isNull ? prop.defaultBoolean() : props.getBoolean(key);
            else if (type == int.class) value = isNull ? prop.defaultInt() : props.getInt(key);
            else if (type == float.class) value = isNull ? prop.defaultFloat() : (float) props.getDouble(key);
            else if (type == double.class) value = isNull ? prop.defaultDouble() : props.getDouble(key);
            else if (isNull) value = null;
            else if (type == String.class) value = props.getString(key);
            else if (type == ReadableMap.class) value = props.getMap(key);
            else if (type == ReadableArray.class) value = props.getArray(key);
            else if (type == Integer.class) value = props.getInt(key);
            else if (type == Boolean.class) value = props.getBoolean(key);
            else if (type == Double.class) value = props.getDouble(key);
            else value = props.toHashMap().get(key);
            try {
                setter.setAccessible(true);
                setter.invoke(this, view, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // React Native reports a failing setter as JSApplicationIllegalArgumentException
                // naming the prop, not as a bare RuntimeException.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    private Method findSetter(String name) {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReactProp prop = method.getAnnotation(ReactProp.class);
                // An annotated method with another parameter count is skipped; React Native throws
                // for it.
                if (prop != null && prop.name().equals(name) && method.getParameterCount() == 2) {
                    return method;
                }
            }
        }
        return null;
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
