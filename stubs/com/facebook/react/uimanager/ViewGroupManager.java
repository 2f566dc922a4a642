// Stand-in for React Native (com.facebook.react): a view manager of a view group.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

/**
 * Lacks React Native's child methods such as addView and removeViewAt.
 */
@SuppressWarnings("rawtypes")
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, ReactShadowNode> {
}
