// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served): how many codes one preview reads.
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Preview stops after the first code. */
    SINGLE,
    /** Every code read is delivered while the preview runs. */
    CONTINUOUS,
    /** Preview only, nothing is decoded. */
    PREVIEW
}
