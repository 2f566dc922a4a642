/*
 * Supplies a React Native view manager that JavaScript uses under the name "RNSocial"; each view
 * it creates is an AppCompat checkbox.
 */
package com.alrolio.social;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class RNSocialManager extends SimpleViewManager<View> {

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    public static final String REACT_CLASS = "RNSocial";

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
		AppCompatCheckBox button = new AppCompatCheckBox(reactContext);
		// Each new instance starts unchecked, whatever state earlier views were in.
		button.setChecked(false);
        return button;
    }
}
