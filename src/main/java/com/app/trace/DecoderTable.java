/*
 * Keeps a private character table and a long seed that are assigned once when the class loads. The
 * static block then makes a series of Android platform calls and keeps none of their return
 * values.
 */
package com.app.trace;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class DecoderTable {
    
    private static char[] table;
    
    private static long seed;

    static {
        // Assigns table and seed first; none of the calls that follow read them.
        initStatics();
        ViewConfiguration.getZoomControlsTimeout();
        android.os.Process.myPid();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getZoomControlsTimeout();
        KeyEvent.getModifierMetaStateMask();
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getTouchSlop();
        SystemClock.currentThreadTimeMillis();
        SystemClock.uptimeMillis();
        AudioTrack.getMaxVolume();
        AudioTrack.getMaxVolume();
    }

    static void initStatics() {
        table = new char[]{};
        seed = 3763578362992034902L;
    }
}
