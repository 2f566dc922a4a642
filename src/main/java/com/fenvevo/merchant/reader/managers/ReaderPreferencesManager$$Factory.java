/*
 * Toothpick factory for the reader preferences manager. It fetches SharedPreferences from the
 * resolved scope and passes them to the constructor, so whichever SharedPreferences the scope
 * binds is what the manager reads and writes.
 */
package com.fenvevo.merchant.reader.managers;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that resolves the preferences from the scope it is given.
 */
@SuppressWarnings("unchecked")
public final class ReaderPreferencesManager$$Factory implements Factory<ReaderPreferencesManager> {
  @Override public ReaderPreferencesManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    return new ReaderPreferencesManager(sharedPreferences);
  }

  /**
   * Resolves in the scope passed in; no scope annotation, so a new instance is made per request.
   */
  @Override public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }

  /**
   * No singleton annotation, so the scope keeps no instance, and separate managers share data only
   * through the preferences.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
