/*
 * Holds one bitmap at a time, shown in a full-size black image view: either a JPEG decode of
 * captured bytes or a frame taken from the recorded video file. onImageCaptured and
 * onVideoCaptured set the image and then always call onShown. showImagePreview only makes the view
 * visible. hideAll and release hide the view and recycle the held bitmap.
 */
package wix.com.mediamanager.camera.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.File

/**
 * Shows the picture just taken, or a frame of the video just recorded, over the camera until the
 * user retakes or is done.
 */
class WixCapturedMediaPreviewView(context: Context) : FrameLayout(context) {

    /**
     * FIT_CENTER keeps the aspect ratio, so the black background fills the bands around the image.
     */
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setBackgroundColor(Color.BLACK)
    }
    private var capturedBitmap: Bitmap? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun hideAll() {
        visibility = GONE
        imageView.setImageDrawable(null)
        // The drawable is cleared before the bitmap is recycled, so the image view is not left
        // drawing a recycled bitmap.
        capturedBitmap?.recycle()
        capturedBitmap = null
    }

    fun getCapturedBitmap(): Bitmap? = capturedBitmap

    fun showImagePreview() {
        visibility = VISIBLE
    }

    fun onImageCaptured(data: ByteArray, onShown: () -> Unit) {
        // decodeByteArray returns null for bytes it cannot decode; the view is then cleared, and
        // onShown still runs.
        showBitmap(BitmapFactory.decodeByteArray(data, 0, data.size))
        onShown()
    }

    fun onVideoCaptured(file: File?, onShown: () -> Unit) {
        val frame = file?.let { videoFrame(it) }
        if (frame != null) showBitmap(frame)
        onShown()
    }

    fun release() {
        hideAll()
    }

    private fun showBitmap(bitmap: Bitmap?) {
        capturedBitmap = bitmap
        imageView.setImageBitmap(bitmap)
    }

    private fun videoFrame(file: File): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            retriever.frameAtTime
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }
}
