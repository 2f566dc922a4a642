// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served): decodes the frames its view
// receives with ZXing while the preview runs and hands results and errors to the callbacks.
package com.budiyev.android.codescanner;

import android.content.Context;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CodeScanner {
    private final MultiFormatReader mReader = new MultiFormatReader();
    private DecodeCallback mDecodeCallback;
    private ErrorCallback mErrorCallback;
    private ScanMode mScanMode = ScanMode.SINGLE;
    private boolean mFlashEnabled;
    private boolean mPreviewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        mDecodeCallback = callback;
    }

    public DecodeCallback getDecodeCallback() {
        return mDecodeCallback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        mErrorCallback = callback;
    }

    public ErrorCallback getErrorCallback() {
        return mErrorCallback;
    }

    public void setScanMode(ScanMode scanMode) {
        mScanMode = scanMode;
    }

    public ScanMode getScanMode() {
        return mScanMode;
    }

    /**
     * The flag is only stored and read back, and no torch is switched, unlike the library, which
     * drives the camera flash.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        mFlashEnabled = flashEnabled;
    }

    public boolean getFlashEnabled() {
        return mFlashEnabled;
    }

    /**
     * No camera is opened; this only lets decode run. Likewise releaseResources only stops
     * decoding.
     */
    public void startPreview() {
        mPreviewActive = true;
    }

    public void releaseResources() {
        mPreviewActive = false;
    }

    void decode(LuminanceSource frame) {
        if (!mPreviewActive || mScanMode == ScanMode.PREVIEW) {
            return;
        }
        Result result;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(frame)));
        } catch (NotFoundException e) {
            return; // no code in this frame
        } catch (RuntimeException e) {
            if (mErrorCallback != null) {
                mErrorCallback.onError(e);
            }
            return;
        } finally {
            mReader.reset();
        }
        if (mScanMode == ScanMode.SINGLE) {
            mPreviewActive = false;
        }
        if (mDecodeCallback != null) {
            // The callback runs on whatever thread handed in the frame, whereas the library calls
            // it from its decoder thread.
            mDecodeCallback.onDecoded(result);
        }
    }
}
