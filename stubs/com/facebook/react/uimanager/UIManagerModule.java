// Stand-in for React Native (com.facebook.react): the UI manager: it holds the view managers of every package,
// makes views by their JavaScript name with a tag, and finds a view by tag.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
    private final SparseArray<View> mViews = new SparseArray<>();
    private int mNextTag = 1;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        super(reactContext);
        for (ViewManager viewManager : viewManagers) {
            mViewManagers.put(viewManager.getName(), viewManager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public List<String> getViewManagerNames() {
        return new ArrayList<>(mViewManagers.keySet());
    }

    public ViewManager resolveViewManager(String className) {
        return mViewManagers.get(className);
    }

    /** Makes a view the way a render from JavaScript does: by manager name, with props and a new tag. */
    public View createView(String className, ReadableMap props) {
        ViewManager viewManager = mViewManagers.get(className);
        if (viewManager == null) {
            throw new IllegalArgumentException("No view manager " + className);
        }
        Activity activity = getReactApplicationContext().getCurrentActivity();
        ThemedReactContext themedContext = new ThemedReactContext(getReactApplicationContext(),
                activity != null ? activity : getReactApplicationContext());
        View view = viewManager.createView(themedContext, props);
        // React Native's createView takes the tag JavaScript chose and returns nothing; here tags
        // are counted from 1.
        int tag = mNextTag++;
        view.setId(tag);
        mViews.put(tag, view);
        return view;
    }

    public View resolveView(int tag) {
        View view = mViews.get(tag);
        if (view == null) {
            // React Native throws IllegalViewOperationException for an unknown tag.
            throw new IllegalArgumentException("No view with tag " + tag);
        }
        return view;
    }
}
