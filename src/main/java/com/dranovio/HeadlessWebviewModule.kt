/*
 * Exposes to React Native one off-screen WebView that scripts can load pages into, run JavaScript
 * in and post messages to. Every bridge method reaches the view through getWebview, which on the
 * UI thread reuses the cached view or builds one with createWebView. createWebView only succeeds
 * after load has stored a URL. Page progress, load starts and errors from the view's clients, plus
 * messages the page sends back through the bound JavaScript interface, go out through eventEmitter
 * tagged with the view's id. destroy drops both the view and the URL, so load must run again
 * before the other methods have a view to act on.
 */
package com.dranovio

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

import java.util.EnumSet

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject

class HeadlessWebviewModule(private val context: ReactContext) : ReactContextBaseJavaModule() {

    companion object {
        const val MODULE_NAME = "HeadlessWebView"

        enum class Errors {
            UrlIsNull
        }

        /**
         * Maps each error's string form to its name; with the default enum toString both are
         * equal, e.g. "UrlIsNull" to "UrlIsNull".
         */
        private val errorsMap = EnumSet.allOf(Errors::class.java)
            .associate { it.toString() to it.name }
    }

    /**
     * Forwards a message posted by the page as an event tagged with the view's id; once destroy
     * has cleared webview, the message is dropped.
     */
    private val messagesHandler = MessagesHandler { message ->
        webview?.let { eventEmitter.emitOnMessage(it.id, message) }
    }

    /**
     * Assigned in init; the lambda above reads it only when a message arrives, after construction.
     */
    private var eventEmitter: EventEmitter by Delegates.notNull()
    private var webview: WebView? = null
    /**
     * Stored by load and checked by createWebView; a view is built only while it is non-null.
     */
    private var url: String? = null

    init {
        eventEmitter = EventEmitter(context)
    }

    override fun getName() = MODULE_NAME

    override fun getConstants(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>(
            "Events" to EventEmitter.eventNamesMap,
            "Errors" to errorsMap
        )
    }

    // Return existed WebView or creates new one
    private fun getWebview(callback: ValueCallback<WebView?>) {
        // Builds the view at most once and then reuses it until destroy clears it; a failed build
        // leaves webview null so the next call tries again.
        UiThreadUtil.runOnUiThread {
            webview.let {
                if (it == null) {
                    createWebView {
                        if (null != it) {
                            webview = it
                            callback.onReceiveValue(it)
                        } else {
                            callback.onReceiveValue(null)
                        }
                    }
                } else {
                    callback.onReceiveValue(it)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(callback: ValueCallback<WebView?>) {

        if (url != null) {
            val webView = WebView(context)

            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)

                    val event = Arguments.createMap().apply {
                        this.putInt("target", webView.id)
                        this.putString("title", webView.title)
                        this.putString("url", webView.url)
                        // Scales WebView progress from 0–100 to 0.0–1.0, e.g. 45 becomes 0.45.
                        this.putDouble("progress", (newProgress.toFloat() / 100).toDouble())
                    }
                    eventEmitter.emitOnLoadProgress(webView.id, event)
                }
            }

            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)

                    val event = Arguments.createMap().apply {
                        this.putInt("code", errorCode)
                        this.putString("failingUrl", failingUrl)
                        this.putString("description", "$description")
                    }

                    eventEmitter.emitOnError(webView.id, event)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    eventEmitter.emitOnLoadStart(webView.id, url)
                }
            }

            val settings = webView.settings
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.domStorageEnabled = false
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.javaScriptEnabled = true
            settings.allowFileAccessFromFileURLs = false
            settings.setSupportMultipleWindows(false)
            settings.domStorageEnabled = true

            webView.bindJsInterface(messagesHandler)

            callback.onReceiveValue(webView)
            return
        }
        // Reached when load has not run since start or since destroy, e.g. injectJavaScript called
        // first; the callback gets null so the caller does nothing.
        val error = Error(Errors.UrlIsNull.toString())
        eventEmitter.emitOnError(View.NO_ID, error)
        callback.onReceiveValue(null)
    }

    @ReactMethod
    fun setDebuggingEnabled(isInspectable: Boolean) {
        // Remote debugging ( accessing devTools via `chrome://inspect/#devices` )
        android.webkit.WebView.setWebContentsDebuggingEnabled(isInspectable)
    }

    @ReactMethod
    fun load(url: String) {
        // Queued ahead of getWebview's block, so url is already stored when createWebView checks
        // it; an existing view is reused and simply navigates to the new URL.
        UiThreadUtil.runOnUiThread { this.url = url }
        getWebview { it?.loadUrl(url) }
    }

    @ReactMethod
    fun injectJavaScript(script: String) {
        getWebview { it?.evaluateJavascript(script, null) }
    }

    @ReactMethod
    fun postMessage(message: String) {
        getWebview {
            // Without a view, e.g. before load, the message is dropped.
            if (it == null) return@getWebview
            try {
                // Wrapping the text as {"data": message} escapes it into a valid JS literal; the
                // script builds a MessageEvent from it, falls back to initMessageEvent where the
                // constructor throws, and dispatches it on document.
                val json = JSONObject()
                json.put("data", message)
                val script =
                    "(function () {var event;var data = $json;try {event = new MessageEvent('message', data);} catch (e) {event = document.createEvent('MessageEvent');event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);}document.dispatchEvent(event);})();"
                it.evaluateJavascript(script, null)
            } catch (e: JSONException) {
                eventEmitter.emitOnError(it.id, e)
            }
        }
    }

    @ReactMethod
    fun destroy() {
        // Clearing url as well means later calls emit UrlIsNull until load runs again.
        UiThreadUtil.runOnUiThread {
            webview?.destroy()
            webview = null
            url = null
        }
    }
}
