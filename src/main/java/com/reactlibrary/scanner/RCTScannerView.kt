/*
 * A React Native camera view that decodes codes with a CodeScanner and reports each result or
 * failure to JavaScript as an onCodeReadResult event on this view's id. The camera starts when the
 * view is attached or the host resumes, and it is released when the view is detached or the host
 * pauses. The lifecycle listener is registered only while the view is attached. The scan mode and
 * flashlight setters, called by the view manager, touch the scanner only when the value actually
 * changes.
 */
package com.reactlibrary.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.reactlibrary.util.getNoCameraPermissionErrorParams
import com.reactlibrary.util.getSendErrorParams
import com.reactlibrary.util.getSendScanResultParams

class RCTScannerView(context: Context) : FrameLayout(context) {
    /**
     * The cast needs the view to be built with a ReactContext, as the manager does with a
     * ThemedReactContext. Any other Context throws ClassCastException here.
     */
    private val reactContext = context as ReactContext

    private val scannerView : CodeScannerView
    private val codeScanner: CodeScanner
    /**
     * These cached values mirror the scanner settings so the setters can skip redundant writes.
     * Init applies them as the starting settings.
     */
    private var flashLightTurnedOn = false
    private var scanMode = ScanMode.SINGLE

    /**
     * Ties the camera to the host activity's resume and pause, so the camera is released while the
     * app is in the background.
     */
    private val hostLifecycleEventListener = object : LifecycleEventListener {
        override fun onHostResume() {
            startCamera()
        }

        override fun onHostPause() {
            stopCamera()
        }

        override fun onHostDestroy() {}
    }


    /**
     * The JS module is looked up on each event rather than stored.
     */
    private val eventEmitter : RCTEventEmitter
        get() = reactContext.getJSModule(RCTEventEmitter::class.java)

    init {
        // The layout must be inflated first, because the scanner is built around the svScanner
        // child found below.
        inflate(context, R.layout.scanner_view, this)

        scannerView = this.findViewById<CodeScannerView>(R.id.svScanner)
        codeScanner = CodeScanner(context, scannerView)

        codeScanner.flashEnabled = flashLightTurnedOn
        codeScanner.scanMode = scanMode


        codeScanner.decodeCallback = DecodeCallback { result -> sendCodeToJS(result.text)}
        // errors may arrive off the main thread, so they are posted back to the view
        codeScanner.errorCallback = ErrorCallback{ error -> post{ sendErrorToJs(error) }}
    }


    /**
     * The string must exactly match an enum constant name, such as "SINGLE", or valueOf throws
     * IllegalArgumentException. A null value leaves the mode unchanged.
     */
    fun setScanMode(scanMode: String?) {
        scanMode?.apply {
            val scanModeEnum = ScanMode.valueOf(scanMode)
            if (this@RCTScannerView.scanMode != scanModeEnum) {
                this@RCTScannerView.scanMode = scanModeEnum
                codeScanner.scanMode = scanModeEnum
            }
        }
    }

    fun switchFlashlight(flashLightTurnedOn: Boolean) {
        if (this.flashLightTurnedOn != flashLightTurnedOn) {
            this.flashLightTurnedOn = flashLightTurnedOn
            codeScanner.flashEnabled = flashLightTurnedOn
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reactContext.addLifecycleEventListener(hostLifecycleEventListener)
        startCamera()
    }

    override fun onDetachedFromWindow() {
        // The listener is removed first, so a later host resume cannot restart the camera for a
        // detached view.
        reactContext.removeLifecycleEventListener(hostLifecycleEventListener)
        stopCamera()

        super.onDetachedFromWindow()
    }

    /**
     * There are three outcomes. If permission is granted, the preview starts. If it is missing, an
     * activity exists and no rationale is due, permission is requested. In every other case an
     * error event is sent. A request does not start the preview itself; that needs a later call
     * here, such as from onHostResume.
     */
    private fun startCamera() {
        if (isCameraPermissionGranted(context)) {
            codeScanner.startPreview()
        } else if (canRequestPermission(reactContext.currentActivity)) {
            requestCameraPermission(reactContext.currentActivity)
        } else {
            sendNoCameraPermissionError()
        }
    }

    private fun stopCamera() {
        codeScanner.releaseResources()
    }

    private fun isCameraPermissionGranted(context: Context) : Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PERMISSION_GRANTED
    }

    private fun canRequestPermission(activity: Activity?) : Boolean {
        // The check returns false when the system says a rationale should be shown, so an earlier
        // denial yields an error event instead of a new prompt.
        return activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
    }

    private fun requestCameraPermission(activity: Activity?) {
        activity?.let {
            // Request code 2 is not read anywhere in this class.
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    private fun sendCodeToJS(code: String) {
        val event = getSendScanResultParams(code)
        sendEvent(event)
    }

    private fun sendErrorToJs(e: Throwable) {
        val event = getSendErrorParams(e)
        sendEvent(event)
    }

    private fun sendNoCameraPermissionError() {
        val event = getNoCameraPermissionErrorParams()
        sendEvent(event)
    }

    private fun sendEvent(event: WritableMap?) {
        // React Native sets a view's id to its react tag, so this routes the event to this
        // component's onCodeReadResult prop.
        eventEmitter.receiveEvent(id, "onCodeReadResult", event)
    }
}
