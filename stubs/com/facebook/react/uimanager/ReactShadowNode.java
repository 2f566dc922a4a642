// Stand-in for React Native (com.facebook.react): a layout node (a type only here).
package com.facebook.react.uimanager;

/**
 * Declares none of the layout methods of React Native's ReactShadowNode.
 */
@SuppressWarnings("rawtypes")
public interface ReactShadowNode<T extends ReactShadowNode> {
}
