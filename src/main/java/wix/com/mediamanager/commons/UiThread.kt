/*
 * Shares one main-looper Handler, created lazily on the first call from another thread; calls made
 * on the main thread run synchronously.
 */
package wix.com.mediamanager.commons

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs the block at once on the main thread, or posts it there from any other thread. */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
