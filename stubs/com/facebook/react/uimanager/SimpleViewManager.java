// Stand-in for React Native (com.facebook.react): a view manager of a view with no React children.
package com.facebook.react.uimanager;

import android.view.View;

/**
 * Skips BaseViewManager, so common props such as opacity have no setter here.
 */
@SuppressWarnings("rawtypes")
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, ReactShadowNode> {
}
