// Stand-in for the Hermes JavaScript engine factory (native in React Native; no engine runs here).
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class HermesExecutorFactory implements JavaScriptExecutorFactory {
    @Override
    public String toString() {
        // React Native's factory returns "JSIExecutor+HermesRuntime" here.
        return "Hermes";
    }
}
