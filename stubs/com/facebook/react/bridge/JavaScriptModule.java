// Stand-in for React Native (com.facebook.react): a JavaScript-side module interface.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
