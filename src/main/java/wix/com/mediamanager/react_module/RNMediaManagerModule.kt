/*
 * openCamera runs on the React native-modules thread and checks for an activity there, then builds
 * and attaches the camera view on the main thread. Each option maps to a constructor argument and
 * falls back to a default when its key is absent. The promise is only resolved from the done
 * callback, which also detaches and releases the view.
 */
package wix.com.mediamanager.react_module

import android.graphics.Color
import android.view.ViewGroup
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.io.File
import wix.com.mediamanager.commons.runOnUiThread
import wix.com.mediamanager.newupload.camera.CameraController
import wix.com.mediamanager.newupload.camera.FileCreator

/**
 * "RNMediaManager": openCamera shows a [CameraController] over the current activity and resolves
 * with the map of the media saved on done, then takes the camera away.
 */
class RNMediaManagerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "RNMediaManager"

    @ReactMethod
    fun openCamera(options: ReadableMap, promise: Promise) {
        // Rejects at once when no activity is current, before anything is posted.
        val activity = currentActivity ?: return promise.reject("NO_ACTIVITY", "No activity to show the camera in")
        runOnUiThread {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // lateinit lets the done callback, built as a constructor argument, refer to the view
            // being constructed.
            lateinit var camera: CameraController
            camera = CameraController(activity,
                    options.flag("startWithPicMode", true), options.flag("singleMode", false),
                    FileCreator(File(activity.cacheDir, "camera")),
                    { media ->
                        promise.resolve(Arguments.makeNativeMap(media))
                        content.removeView(camera)
                        camera.releaseAllResources()
                    },
                    options.color("dominantColor", Color.WHITE), options.color("dominantBgColor", Color.BLACK))
            content.addView(camera, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Both helpers read a key only when it is present, so an absent startWithPicMode gives true
     * and an absent dominantBgColor gives black.
     */
    private fun ReadableMap.flag(key: String, default: Boolean) = if (hasKey(key)) getBoolean(key) else default

    private fun ReadableMap.color(key: String, default: Int) = if (hasKey(key)) getInt(key) else default
}
