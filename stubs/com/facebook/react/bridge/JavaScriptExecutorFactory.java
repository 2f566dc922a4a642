// Stand-in for React Native (com.facebook.react): a JavaScript engine factory (a type only; no engine runs here).
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {
}
