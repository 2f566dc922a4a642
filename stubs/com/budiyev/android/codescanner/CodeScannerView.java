// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served): the preview view. There is
// no camera on a JVM; frames reach the scanner through onFrame, as a camera preview would hand them on.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.zxing.LuminanceSource;

public class CodeScannerView extends FrameLayout {
    private CodeScanner mScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout, whereas the library's view also reads its frame
        // and mask styling from them.
        super(context, attrs);
    }

    void setCodeScanner(CodeScanner scanner) {
        mScanner = scanner;
    }

    /** A camera frame: the scanner bound to this view decodes it while its preview runs. */
    public void onFrame(LuminanceSource frame) {
        if (mScanner != null) {
            mScanner.decode(frame);
        }
    }
}
