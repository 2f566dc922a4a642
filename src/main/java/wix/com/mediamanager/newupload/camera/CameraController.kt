/*
 * Runs a full-screen camera screen in three stacked layers: the live CameraView, a preview of the
 * captured media, and the controls on top. Button actions arrive through CameraControlsCallbacks
 * and become CameraView calls. Camera results come back through a CameraListener, which fills the
 * preview and enables done and retake. On done, FileCreator saves the image or video on the IO
 * dispatcher, and the resulting map goes to doneCallback on the main thread. The listener is added
 * on attach and removed on detach.
 */
package wix.com.mediamanager.newupload.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wix.com.mediamanager.camera.views.CameraControlsCallbacks
import wix.com.mediamanager.camera.views.WixCameraControlsView
import wix.com.mediamanager.camera.views.WixCapturedMediaPreviewView
import wix.com.mediamanager.commons.extensions.setBackgroundColor as setViewBackgroundColor
import wix.com.mediamanager.commons.runOnUiThread

@SuppressLint("ViewConstructor")
class CameraController(context: Context, startWithPicMode: Boolean, singleMode: Boolean,
                       private val fileCreator: FileCreator,
                       internal val doneCallback: (Map<String, Any?>) -> Unit,
                       var dominantColor: Int,
                       var dominantBgColor: Int) :
        FrameLayout(context), CameraControlsCallbacks {

    private val cameraView = CameraView(context)
    internal val wixCapturedMediaPreviewView = WixCapturedMediaPreviewView(context)
    internal val waxCameraControlsView = WixCameraControlsView(context, startWithPicMode, singleMode)

    /**
     * The order of these steps sets the drawing order: the camera is added first and stays at the
     * bottom, and the controls are added last so they sit on top and receive touches.
     */
    init {
        setViewBackgroundColor(Color.BLACK)
        initCamera(context, startWithPicMode)
        initCapturedMediaPreviewView()
        initCameraControlsView()
    }

    private fun initCameraControlsView() {
        addView(waxCameraControlsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        waxCameraControlsView.cameraControlsCallbacks = this
    }

    private fun initCapturedMediaPreviewView() {
        wixCapturedMediaPreviewView.hideAll()
        addView(wixCapturedMediaPreviewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun handleFlashSwitchChanged(flash: Flash) {
        cameraView.flash = flash
    }

    override fun handleToggleCameraFacing() {
        cameraView.toggleFacing()
    }

    override fun handleDoneClicked() {
        // The camera's current mode decides what is saved: a video in VIDEO mode, otherwise the
        // bitmap held by the preview view.
        if (cameraView.mode == Mode.VIDEO) {
            handleDoneClickedForVideo()
        } else {
            handleDoneClickedForPicture()
        }
    }

    // Saves the media on the IO dispatcher, then hands the result to the callback on the main thread
    private fun saveCapturedMediaWithBlockingProgress(mediaSavingCallback: () -> Map<String, Any?>) {
        runOnUiThread {
            // The coroutine runs in GlobalScope, so its lifetime is not tied to this view's attach
            // state.
            GlobalScope.launch(Dispatchers.IO) {
                val data = mediaSavingCallback()
                withContext(Dispatchers.Main) {
                    doneCallback(data)
                }
            }
        }
    }

    private fun handleDoneClickedForPicture() {
        val capturedBitmap = wixCapturedMediaPreviewView.getCapturedBitmap()
        // Saving needs a live bitmap, so a missing or recycled one throws here before any
        // background work starts.
        if (capturedBitmap == null || capturedBitmap.isRecycled) {
            throw IllegalStateException("State is done then must be an image or a video presented while bitmap is null or recycled")
        }
        saveCapturedMediaWithBlockingProgress { fileCreator.saveImage(context, capturedBitmap) }
    }

    private fun handleDoneClickedForVideo() {
        saveCapturedMediaWithBlockingProgress { fileCreator.saveVideo(context) }
    }

    private fun initCamera(context: Context, startWithPicMode: Boolean) {
        // The cast throws ClassCastException unless the context is an AppCompatActivity, and the
        // activity's lifecycle then drives opening and closing the camera.
        cameraView.setLifecycleOwner(context as AppCompatActivity)
        // The camera always starts in PICTURE mode, and video start is reached by switching once
        // after construction.
        cameraView.mode = Mode.PICTURE
        addView(cameraView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        cameraView.audio = if (startWithPicMode) Audio.OFF else Audio.ON

        // The switch is posted, so it runs after the constructor returns. With startWithPicMode
        // false, PICTURE flips to VIDEO and the controls are updated for it.
        cameraView.post {
            if (!startWithPicMode) {
                handleSwitchCameraSession()
            }
        }
    }

    override fun handleSwitchCameraSession() {
        changeCameraSession(cameraView.mode == Mode.PICTURE)
    }

    /**
     * isPic describes the current mode, and the session flips it. For example, true gives VIDEO
     * with audio on, and false gives PICTURE with audio off, so audio is on only while in video
     * mode.
     */
    private fun changeCameraSession(isPic: Boolean) {
        cameraView.mode = if (isPic) Mode.VIDEO else Mode.PICTURE
        cameraView.audio = if (isPic) Audio.ON else Audio.OFF
        val mode = cameraView.mode
        waxCameraControlsView.updateCameraControlsForSession(mode)
    }

    override fun captureImageFromCamera() {
        cameraView.takePicture()
        // The preview is shown right away, but the image itself arrives later in onPictureTaken.
        wixCapturedMediaPreviewView.showImagePreview()
    }

    override fun startRecordingVideo() {
        cameraView.takeVideo(fileCreator.getTmpVideoFile())
    }

    override fun stopRecordingVideo() {
        cameraView.stopVideo()
        wixCapturedMediaPreviewView.showImagePreview()
    }

    override fun handleRetakeClicked() {
        wixCapturedMediaPreviewView.hideAll()
        // Retake clears the preview and deletes files held by fileCreator, so the next capture
        // starts fresh.
        fileCreator.resetAndDeleteFiles()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // cameraListener is declared below the init block, but it is used only here and on detach,
        // after construction has set it.
        cameraView.addCameraListener(cameraListener)
    }

    private val cameraListener = object : CameraListener() {
        override fun onCameraClosed() {
            super.onCameraClosed()
            waxCameraControlsView.toggleCameraControls(false, false)
        }

        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            // Torch support is passed to the controls, along with the enabled flag, when the
            // camera opens.
            val supports = options.supports(Flash.TORCH)
            waxCameraControlsView.toggleCameraControls(true, supports)
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            val data = result.data
            // Done and retake are enabled only from this callback, which the preview view is
            // given.
            wixCapturedMediaPreviewView.onImageCaptured(data) { showMediaFilePreview() }
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            val file = result.file
            wixCapturedMediaPreviewView.onVideoCaptured(file) { showMediaFilePreview() }
        }

        private fun showMediaFilePreview() {
            waxCameraControlsView.enableDoneRetakeButton()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A recording in progress is handled through the controls' record button rather than by
        // closing the camera here.
        if (cameraView.isTakingVideo) {
            waxCameraControlsView.makeClickOnRecordBtn()
        } else {
            cameraView.close()
        }
        cameraView.removeCameraListener(cameraListener)
    }

    fun releaseAllResources() {
        // Only the preview view is released here, while camera closing is handled in
        // onDetachedFromWindow.
        wixCapturedMediaPreviewView.release()
    }
}
