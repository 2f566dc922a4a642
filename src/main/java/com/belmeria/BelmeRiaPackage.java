/*
 * Registers BelmeRiaModule with React Native: each call to createNativeModules returns a list
 * holding one new module bound to the given context, and the package adds no view managers.
 */
package com.belmeria;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BelmeRiaPackage implements ReactPackage {
  @NonNull
  @Override
  public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
		List<NativeModule> modules = new ArrayList<>();
		modules.add(new BelmeRiaModule(reactContext));
		return modules;
  }

  @NonNull
  @Override
  public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
		// Empty, since this package exposes only the native module and no views.
		return Collections.emptyList();
  }
}
