// Stand-in for React Native (com.facebook.react): the core image view manager ("RCTImageView"), so JavaScript's
// <Image> views exist with a tag; it sets no image source (no image pipeline runs here).
package com.facebook.react.views.image;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactImageManager extends SimpleViewManager<ReactImageView> {
    @Override
    public String getName() {
        return "RCTImageView";
    }

    @Override
    protected ReactImageView createViewInstance(ThemedReactContext reactContext) {
        return new ReactImageView(reactContext);
    }
}
