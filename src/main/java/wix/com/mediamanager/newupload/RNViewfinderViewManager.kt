/*
 * Registers RNViewfinderView with React Native under that name and creates a new view for each
 * requested instance.
 */
package wix.com.mediamanager.newupload

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

class RNViewfinderViewManager : SimpleViewManager<RNViewfinderView>() {
    override fun getName(): String = "RNViewfinderView"

    override fun createViewInstance(reactContext: ThemedReactContext) = RNViewfinderView(reactContext)
}
