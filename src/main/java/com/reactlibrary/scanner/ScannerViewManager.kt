/*
 * Registers RCTScannerView with React Native under the name "RCTScannerView" and creates one view
 * per JavaScript component. It forwards the scanMode and flashLightTurnedOn props to the view. It
 * also exports onCodeReadResult as a direct event, so the events the view emits reach the
 * JavaScript prop of that name.
 */
package com.reactlibrary.scanner

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class ScannerViewManager : SimpleViewManager<RCTScannerView>() {
    override fun getName() = REACT_CLASS_NAME

    override fun createViewInstance(reactContext: ThemedReactContext) = RCTScannerView(reactContext)

    @ReactProp(name = "scanMode")
    fun setScanMode(view: RCTScannerView, scanMode: String?) {
        view.setScanMode(scanMode)
    }

    @ReactProp(defaultBoolean = false, name = "flashLightTurnedOn")
    fun setFlash(view: RCTScannerView, flashLightTurnedOn: Boolean) {
        view.switchFlashlight(flashLightTurnedOn)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        return MapBuilder.builder<String, Any>()
            .put("onCodeReadResult", MapBuilder.of("registrationName", "onCodeReadResult"))
            .build()
    }

    companion object  {
        private const val REACT_CLASS_NAME = "RCTScannerView"
    }
}
