// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served): receives scanner failures.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
