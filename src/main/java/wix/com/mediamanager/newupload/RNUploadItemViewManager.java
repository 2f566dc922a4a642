/*
 * Exposes RNUploadItemView to React Native as UploadItemViewV2. The configuration prop loads an
 * image from a URI into the view with Glide, sized and center-cropped.
 */
package wix.com.mediamanager.newupload;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNUploadItemViewManager extends SimpleViewManager<RNUploadItemView> {

    @NonNull
    @Override
    protected RNUploadItemView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RNUploadItemView(reactContext);
    }

    @ReactProp(name = "configuration")
    public void setConfiguration(RNUploadItemView view, ReadableMap configuration) {
        // The map must contain uri, width and height.
        String uri = configuration.getString("uri");
        int width = configuration.getInt("width");
        int height = configuration.getInt("height");
        // Glide scales the image to cover the requested box and then center-crops it. For example,
        // with width 200 and height 200, a 400x300 image is scaled to about 267x200 and its sides
        // are trimmed.
        Glide.with(view)
                .load(Uri.parse(uri))
                .override(width, height)
                .centerCrop()
                .into(view);
    }

    @NonNull
    @Override
    public String getName() {
        // This is the component name that the JavaScript side must use to look up the view.
        return "UploadItemViewV2";
    }
}
