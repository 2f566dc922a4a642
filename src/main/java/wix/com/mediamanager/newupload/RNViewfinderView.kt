/*
 * Shows a live back-camera preview inside a React Native layout by hosting a CameraX PreviewView
 * in a FrameLayout. When the view is attached to a window, it posts startCamera. That method waits
 * on the camera provider future on the main thread, then binds a Preview to the current activity's
 * lifecycle. The provider and the bound Preview are kept in fields so that detaching can unbind
 * only that preview. A hierarchy listener measures and lays out the children the PreviewView adds,
 * sizing them to this frame.
 */
package wix.com.mediamanager.newupload

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.facebook.react.uimanager.ThemedReactContext

class RNViewfinderView : FrameLayout, LifecycleObserver {
    private val previewView = PreviewView(context)
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set only after a successful bind; null means detaching has nothing to unbind.
     */
    private var boundPreview: Preview? = null

    constructor(context: Context) : super(context) {
        addView(previewView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        installHierarchyFitter(previewView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(previewView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        installHierarchyFitter(previewView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting runs the start on a later turn of the main loop, after the attach call has
        // returned.
        previewView.post { startCamera(previewView) }
    }

    override fun onDetachedFromWindow() {
        // The camera is bound to the activity, so release it when this view leaves the screen.
        boundPreview?.let { cameraProvider?.unbind(it) }
        // Cleared so that a later detach with no new bind has nothing to unbind.
        boundPreview = null
        super.onDetachedFromWindow()
    }


    private fun startCamera(previewView: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            // The future may complete after the view has left the window, and binding then would
            // leave the camera running with no detach to release it.
            if (!isAttachedToWindow) return@addListener
            val cameraProvider = cameraProviderFuture.get()
            this.cameraProvider = cameraProvider
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // This unbinds every use case on the shared provider, including any other
                // viewfinder's, so only this preview stays bound.
                cameraProvider.unbindAll()
                // Throws, and is logged below, when the context isn't a ThemedReactContext or the
                // current activity is null or not an AppCompatActivity.
                val owner = (context as ThemedReactContext).currentActivity!! as AppCompatActivity
                cameraProvider.bindToLifecycle(owner, cameraSelector, preview)
                boundPreview = preview
            } catch (e: Exception) {
                Log.e("RNViewfinderView", "Camera-lifecycle owner binding is failed", e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    // Children added later by the camera aren't laid out by React Native, so size them to this view here.
    private fun installHierarchyFitter(view: ViewGroup) {
        // The fitter is only installed under React Native contexts; other contexts use normal
        // layout.
        if (context is ThemedReactContext) {
            view.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    // Uses this frame's measured size, so a 1080x1920 frame measures the
                    // PreviewView at exactly 1080x1920.
                    parent?.measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    )
                    parent?.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
        }
    }
}
