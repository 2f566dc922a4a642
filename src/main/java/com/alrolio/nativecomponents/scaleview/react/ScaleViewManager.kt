/*
 * Registers ScaleView with React Native under the name "ScaleView", builds each instance with the
 * UIManagerModule and an EventEmitter, and forwards the dismissEventId and fromImage props to the
 * view.
 */
package com.alrolio.nativecomponents.scaleview.react

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.alrolio.nativecomponents.scaleview.ScaleView

internal class ScaleViewManager : ViewGroupManager<ScaleView>() {

    override fun getName(): String = "ScaleView"

    override fun createViewInstance(context: ThemedReactContext): ScaleView {
        // The !! operator throws if the context provides no UIManagerModule.
        val uiManagerModule = context.getNativeModule(UIManagerModule::class.java)!!
        val eventEmitter = EventEmitter(context)
        return ScaleView(context, uiManagerModule, eventEmitter)
    }

    @ReactProp(name = "dismissEventId")
    fun setDismissEventId(view: ScaleView, eventId: String?) {
        view.setDismissEventId(eventId)
    }

    @ReactProp(name = "fromImage")
    fun setFromImage(view: ScaleView, tag: Int) {
        // The Int prop is passed through as a tag of the source image.
        view.setFromImageTag(tag)
    }

}
