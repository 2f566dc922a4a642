/*
 * Keeps the editor's display state and broadcasts each change as a named event through
 * dispatchEvent. This state covers the stage rectangle, the image rect, the zoom scale and the
 * canvas transformation that places the cropped image on the visible stage. Fitting starts from
 * the crop rect of TransformSettings, which fitImageToStage turns into a scale plus an image
 * center and a screen center. It then either sets the canvas transformation at once or animates to
 * it. When an animation ends without being canceled, its listener applies the same target through
 * setTransformation. The canvas transformation is created lazily by the obtain methods, which fit
 * it to the current crop on creation.
 */
package ly.img.android.pesdk.backend.model.state

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField
import kotlin.math.min
import ly.img.android.R
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.views.GlGround
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.ThreadUtils

class EditorShowState : ImglyState() {
    private val transformSettings: TransformSettings by lazy { getStateModel(TransformSettings::class.java) }
    private val loadState: LoadState by lazy { getStateModel(LoadState::class.java) }
    /**
     * Stays null until obtainWorldTransformation or obtainCanvasTransformation creates it; until
     * then setTransformation only updates scale.
     */
    private var canvasTransformation: Transformation? = null
    /**
     * Created on the first animateTransformation call and reused afterwards with new start and end
     * values.
     */
    private var transformationAnimation: ValueAnimator? = null
    private var isPreviewReady = false
    private var operationAddsTransparency = false
    private var imageHasTransparency = false

    /**
     * The initial 1x1 rect marks "not yet set". Off the UI thread, a width of 1 or less is
     * replaced by the source size, so a 4000x3000 source gives Rect(0, 0, 4000, 3000). On the UI
     * thread, the placeholder is returned as it is.
     */
    var imageRect: Rect = Rect(0, 0, 1, 1)
        get() {
            // If the image rect is 1,1 we did not get a valid rect. But the image rect is needed at some
            // places. Lets check the meta data and do a fall back.
            if (field.width() <= 1 && !ThreadUtils.thisIsUiThread()) {
                field = Rect(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
            }
            return field
        }
        private set
    val imageRectF: MultiRect = MultiRect.permanent(0f, 0f, 1f, 1f)
    var scale: Float = 1.0f
        private set
    /**
     * Held weakly so this state does not keep the GlGround alive; the getter returns null once it
     * has been collected.
     */
    private var currentPreviewDisplayRef: WeakReference<GlGround?> = WeakReference(null)
    private val animationListener: TransformationAnimatorListener = TransformationAnimatorListener()
    var displayUpdatesBlocked = false
        private set
    private var isPausedForPermissionRequest = false

    fun setPausedForPermissionRequest(isPausedForPermissionRequest: Boolean) {
        this.isPausedForPermissionRequest = isPausedForPermissionRequest
    }

    /**
     * This can be set to a size smaller than the viewport to transform the image in a portrait mode.
     * Example stage height is 700 but you want the viewport to be only 500 pixel in height.
     * Set stageBottomCut to 500.
     */
    private var stageBottomCut = -1

    /**
     * Any value of zero or less leaves the visible stage equal to the full stage; see
     * getVisibleStage.
     */
    fun setStageBottomCut(stageBottomCut: Int) {
        this.stageBottomCut = stageBottomCut
        dispatchEvent("EditorShowState.STAGE_OVERLAP")
    }

    // Buffers to do transformation calculation without allocation
    private val onImageCenterPos = FloatArray(2)
    private val onScreenCenterPos = FloatArray(2)
    val realStageRect = Rect()
    private val visibleStage = Rect()

    private var canvasMode: Int = DEFAULT_CANVAS_MODE

    fun setCanvasMode(canvasMode: Int) {
        this.canvasMode = canvasMode
        dispatchEvent("EditorShowState.CANVAS_MODE")
    }

    var isReady = false
        private set

    /**
     * True only after both callReady and the first glPreviewRendered have run.
     */
    fun isPreviewReady(): Boolean = isReady && isPreviewReady

    var isFinishingNow = false
        private set

    private fun getVisibleStage(): Rect {
        return getVisibleStage(visibleStage)
    }

    fun callPreviewDirty() {
        dispatchEvent("EditorShowState.PREVIEW_DIRTY")
    }

    fun finishNow() {
        isFinishingNow = true
    }

    fun notifyOnPause() {
        // The event is dispatched before the flag changes, so listeners still see isForeground as
        // true.
        dispatchEvent("EditorShowState.PAUSE")
        isForeground = false
    }

    var isForeground = false
        private set

    fun notifyOnResume() {
        // Listeners see the pre-resume flags, and resuming also clears the permission-request
        // pause.
        dispatchEvent("EditorShowState.RESUME")
        isForeground = true
        isPausedForPermissionRequest = false
    }

    fun notifyOnShutdown() {
        dispatchEvent("EditorShowState.SHUTDOWN")
    }

    var currentPreviewDisplay: GlGround?
        get() = currentPreviewDisplayRef.get()
        set(currentPreviewDisplay) {
            currentPreviewDisplayRef = WeakReference(currentPreviewDisplay)
        }

    /**
     * Stores the stage in screen offsets, and returns this so calls can be chained.
     */
    fun setPreviewSize(offsetToLeft: Int, offsetToTop: Int, width: Int, height: Int): EditorShowState {
        realStageRect.set(
            offsetToLeft,
            offsetToTop,
            offsetToLeft + width,
            offsetToTop + height)
        dispatchEvent("EditorShowState.CHANGE_SIZE")
        return this
    }

    fun notifyCanceledLayerEvent() {
        dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT")
    }

    fun notifyLayerDoubleTapped() {
        dispatchEvent("EditorShowState.LAYER_DOUBLE_TAPPED")
    }

    fun glPreviewRendered() {
        // PREVIEW_IS_READY fires only on the first render, while PREVIEW_RENDERED fires on every
        // render.
        if (!isPreviewReady) {
            isPreviewReady = true
            dispatchEvent("EditorShowState.PREVIEW_IS_READY")
        }
        dispatchEvent("EditorShowState.PREVIEW_RENDERED")
    }

    /**
     * The cut is compared with the absolute bottom before the rect is moved to the origin.
     * Example: stage (0,100,1080,1900) with cut 1500 becomes (0,100,1080,1500), then
     * (0,0,1080,1400).
     */
    fun getVisibleStage(rect: MultiRect): MultiRect {
        rect.set(realStageRect)

        if (stageBottomCut > 0) {
            rect.bottom = min(realStageRect.bottom, stageBottomCut).toFloat()
        }

        rect.offsetTo(0f, 0f)

        return rect
    }

    /**
     * Same calculation as the MultiRect overload, but with integer coordinates.
     */
    fun getVisibleStage(rect: Rect): Rect {
        rect.set(realStageRect)

        if (stageBottomCut > 0) {
            rect.bottom = min(realStageRect.bottom, stageBottomCut)
        }

        rect.offsetTo(0, 0)

        return rect
    }

    fun notifyLayerTouchStart() {
        dispatchEvent("EditorShowState.LAYER_TOUCH_START")
    }

    fun notifyLayerTouchEnd() {
        dispatchEvent("EditorShowState.LAYER_TOUCH_END")
    }

    /**
     * Fits the crop region of the given state to the stage.
     *
     * @param transformSettings the state that contains the crop region
     */
    fun onImageRotationChanged(transformSettings: TransformSettings) {
        // The crop rect comes from a pool and must be recycled once the fit is done.
        val crop = transformSettings.obtainCropRect()
        // Refits without animation, using the selected layer's down scale factor.
        fitImageToStage(crop, layerDownScaleFactor, false)
        crop.recycle()
    }

    /**
     * The down scale factor of the selected layer, or 1 if no layer is selected.
     */
    val layerDownScaleFactor: Float
        get() {
            val layerListSettings = getStateModel(LayerListSettings::class.java)
            return layerListSettings.selected?.scaleDownFactor ?: 1.0f
        }

    fun setTransformation(newScale: Float, centerOnTexture: FloatArray?,
                          centerOnCanvas: FloatArray?) {
        // Canceling marks the listener as canceled, so the ending animation does not later
        // overwrite this transformation.
        if (transformationAnimation != null) {
            transformationAnimation?.cancel()
        }
        scale = newScale
        canvasTransformation?.setTo(newScale, 0f, false, centerOnTexture, centerOnCanvas)

        dispatchEvent("EditorShowState.TRANSFORMATION")
    }

    fun fitImageToStage(animated: Boolean) {
        val crop = transformSettings.getCropRect(MultiRect.obtain())

        fitImageToStage(crop, layerDownScaleFactor, animated)

        crop.recycle()
    }

    /**
     * The scale is the smaller of the two axis ratios, so the whole crop fits on the stage.
     * Example: stage 1080x1400 and crop 4000x3000 with factor 1 give min(0.27, 0.467) = 0.27.
     */
    fun fitImageToStage(cropRegion: MultiRect, downScaleFactor: Float, animated: Boolean) {
        val visibleStage = getVisibleStage()
        val targetFit =
            min(
                visibleStage.width() / (cropRegion.width() * downScaleFactor),
                visibleStage.height() / (cropRegion.height() * downScaleFactor)).butMin(0.0001f)

        // The reused buffers are read immediately and copied by animateTransformation, so
        // overwriting them on the next call is harmless.
        onImageCenterPos[0] = cropRegion.centerX()
        onImageCenterPos[1] = cropRegion.centerY()
        onScreenCenterPos[0] = visibleStage.centerX().toFloat()
        onScreenCenterPos[1] = visibleStage.centerY().toFloat()
        if (animated) {
            // Delay and duration are in milliseconds: a 200 ms pause, then a 500 ms animation.
            animateTransformation(200, 500, targetFit, onImageCenterPos, onScreenCenterPos)
        } else {
            setTransformation(targetFit, onImageCenterPos, onScreenCenterPos)
        }
    }

    fun hasCanvasMode(canvasMode: Int): Boolean {
        // True only when every bit of the argument is set. With the default 15, any combination of
        // the four lowest bits matches.
        return this.canvasMode and canvasMode == canvasMode
    }

    fun fitImageToStage(cropRegion: MultiRect, animated: Boolean) {
        fitImageToStage(cropRegion, layerDownScaleFactor, animated)
    }

    /**
     * Loads the class array from resources again on every access.
     */
    val roxOperationClasses: Array<Class<out RoxOperation>>
        get() = ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_stack, RoxOperation::class.java)


    /**
     * Starts a transformation
     *
     * @param timeDelay the start delay
     * @param duration the duration
     * @param newScale new scale
     * @param oldCenter the texture center in texture coordinates
     * @param newCenter the screen center.
     */
    fun animateTransformation(timeDelay: Int, duration: Int, newScale: Float,
                              oldCenter: FloatArray, newCenter: FloatArray) {
        // Stops any running animation first; its cancel callback sets isCanceled, which is reset
        // below.
        transformationAnimation?.cancel()

        val oldTransformation = Transformation.obtain(canvasTransformation)
        val newTransformation = Transformation.obtain()
        newTransformation.setTo(newScale, 0f, false, oldCenter, newCenter)

        if (transformationAnimation == null) {
            val animator =
                ValueAnimator.ofObject(
                    Transformation.EVALUATOR,
                    oldTransformation,
                    newTransformation)
            // Each frame replaces canvasTransformation with the evaluated value and notifies
            // listeners.
            animator.addUpdateListener { valueAnimator ->
                canvasTransformation = valueAnimator.animatedValue as Transformation
                dispatchEvent("EditorShowState.TRANSFORMATION")
            }
            animator.addListener(animationListener)
            transformationAnimation = animator
        } else {
            // Reuses the existing animator, whose update and end listeners are already attached.
            transformationAnimation?.setObjectValues(oldTransformation, newTransformation)
        }
        // Cleared here because the cancel above may have set it.
        animationListener.isCanceled = false
        animationListener.scale = newScale
        // The centers are copied because callers pass reusable buffers, such as onImageCenterPos,
        // that change on later calls.
        oldCenter.copyInto(animationListener.sourcePos)
        newCenter.copyInto(animationListener.destinationPos)

        transformationAnimation?.let {
            it.startDelay = timeDelay.toLong()
            it.duration = duration.toLong()
            it.start()
        }
    }

    fun getCropRegion(dest: MultiRect): MultiRect {
        return this.getStateModel(TransformSettings::class.java).run {
            getCropRect(dest)
        }
    }

    /**
     * Works like obtainVisibleImageRegion, but takes the transformation from the caller and writes
     * into dest.
     */
    fun getVisibleImageRegion(transformation: Transformation, dest: MultiRect): MultiRect {
        return this.getStateModel(TransformSettings::class.java).run {
            getFitRect(dest, transformation)
        }
    }

    /**
     * The caller must recycle the returned rect. The world transformation is recycled in finally,
     * even if getFitRect throws.
     */
    fun obtainVisibleImageRegion(): MultiRect {
        val worldTransformation: Transformation = obtainWorldTransformation()
        try {
            return this.getStateModel(TransformSettings::class.java).run {
                getFitRect(MultiRect.obtain(), worldTransformation)
            }
        } finally {
            worldTransformation.recycle()
        }
    }

    /**
     * On first use this creates a permanent, reset canvas transformation and fits it to the crop
     * without animation. It returns a new image transformation followed by the canvas
     * transformation, which the caller must recycle.
     */
    fun obtainWorldTransformation(): Transformation {
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.permanent().apply {
                reset()
            }
            onImageRotationChanged(transformSettings)
        }
        return transformSettings.obtainImageTransformation().apply {
            postConcat(canvasTransformation)
        }
    }

    /**
     * Returns a pooled copy, so callers can change it without affecting the stored transformation;
     * it must be recycled.
     */
    fun obtainCanvasTransformation(): Transformation {
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.permanent()

            onImageRotationChanged(transformSettings)
        }

        return Transformation.obtain(canvasTransformation)
    }

    fun getStageWidth(): Int {
        return realStageRect.width()
    }

    fun getStageHeight(): Int {
        return realStageRect.height()
    }

    fun callReady() {
        isReady = true
        dispatchEvent("EditorShowState.IS_READY")
    }

    fun outputWithTransparency(): Boolean {
        // True when the source is a PNG or the operation flag is set.
        return imageHasTransparency || operationAddsTransparency
    }

    fun triggerUiOverlayRedraw() {
        dispatchEvent("EditorShowState.UI_OVERLAY_INVALID")
    }

    /**
     * Set the image rect by the given LoadState and calculate a new fit for display in the
     * view
     */
    fun invalidateImageRect(loadSettings: LoadState) {
        // Does nothing, and sends no event, until the source has a size and the stage has a
        // positive width and height.
        if (!loadSettings.sourceSize.isZero) {
            if (realStageRect.width() > 0 && realStageRect.height() > 0) {
                // Any PNG source counts as transparent, whatever its pixels contain.
                imageHasTransparency = loadSettings.imageSource?.imageFormat == ImageFileFormat.PNG
                imageRect = Rect(0, 0, loadSettings.sourceSize.width, loadSettings.sourceSize.height)
                imageRectF.set(imageRect)
                dispatchEvent("EditorShowState.IMAGE_RECT")
                // The refit is posted to the main thread, and the pooled crop rect is recycled
                // after it.
                ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                    override fun run() {
                        val cropRegion = getCropRegion(MultiRect.obtain())
                        fitImageToStage(cropRegion, false)
                        cropRegion.recycle()
                    }
                })
            }
        }
    }

    fun invalidateCrop() {
        // Refits the current crop to the stage on the main thread, without animation.
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
            override fun run() {
                val cropRegion = getCropRegion(MultiRect.obtain())
                fitImageToStage(cropRegion, false)
                cropRegion.recycle()
            }
        })
    }

    /**
     * Holds the target of the current animation so the final values can be applied exactly when it
     * finishes.
     */
    private inner class TransformationAnimatorListener : Animator.AnimatorListener {
        var scale = 0f
        var destinationPos = floatArrayOf(0f, 0f)
        var sourcePos = floatArrayOf(0f, 0f)
        var isCanceled = false

        override fun onAnimationStart(animation: Animator) {
            isCanceled = false
        }

        /**
         * Skipped after a cancel; otherwise setTransformation sets the exact final scale and
         * centers and dispatches TRANSFORMATION.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (!isCanceled) {
                setTransformation(scale, sourcePos, destinationPos)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            isCanceled = true
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        /**
         * A mutable static field, so a change affects instances created afterwards.
         */
        @JvmField
        var DEFAULT_CANVAS_MODE = 15
    }
}
