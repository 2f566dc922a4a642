package com.reactlibrary;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import imageCropper.ImageCropper;

/**
 * Hands JS calls to ImageCropper: the image at a URL is cropped to a circle, optionally bordered,
 * and saved as a PNG whose path is resolved ("" when the image could not be loaded).
 */
public class RNImageRounderModule extends ReactContextBaseJavaModule {

    public RNImageRounderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNImageRounder";
    }

    @ReactMethod
    public void cropToRound(String imageUrl, String suffix, String borderColor, int borderWidth, int parentWidth, Promise promise) {
        try {
            promise.resolve(ImageCropper.cropToRound(imageUrl, suffix, borderColor, borderWidth, parentWidth, getReactApplicationContext()));
        } catch (RuntimeException e) {
            promise.reject("CROP_ERROR", e);
        }
    }
}
