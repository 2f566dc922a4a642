/*
 * Adds a postMessage bridge that page JavaScript can call to send strings back to the native
 * message handler.
 */
package com.dranovio

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

private val mainHandler = Handler(Looper.getMainLooper())

@SuppressLint("JavascriptInterface")
fun WebView.bindJsInterface(messagesHandler: MessagesHandler) {
    this.addJavascriptInterface(object {

        // this method can be called on a non main thread
        @JavascriptInterface
        fun postMessage(message: String) {
            // Hops onto the main thread so the handler reads the module's view state there.
            mainHandler.post {
                messagesHandler.onMessage(message)
            }
        }
    }, "WixHeadlessWebView")
}
