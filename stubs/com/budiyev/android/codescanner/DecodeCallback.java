// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served): receives each decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
