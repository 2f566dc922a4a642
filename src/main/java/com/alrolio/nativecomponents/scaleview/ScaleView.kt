package com.alrolio.nativecomponents.scaleview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.FrameLayout
import com.alrolio.nativecomponents.scaleview.gestures.GesturesHandler
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.SaneScaleType
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.ScaleTypeFactory
import com.alrolio.nativecomponents.scaleview.gestures.transformers.ReactImageViewTransformer
import com.alrolio.nativecomponents.scaleview.gestures.transformers.ViewTransformer
import com.alrolio.nativecomponents.scaleview.react.EventEmitter
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.views.image.ReactImageView
import kotlin.math.abs
import kotlin.math.min

/**
 * Full-screen container that lets the user pinch, pan and double-tap the image given by the
 * fromImage tag, and dismiss it by dragging it vertically; the dismiss is sent to JS under the
 * dismissEventId.
 */
@SuppressLint("ViewConstructor")
class ScaleView(
    context: ThemedReactContext,
    private val uiManagerModule: UIManagerModule,
    private val eventEmitter: EventEmitter
) : FrameLayout(context), OnVerticalScrollListener, OnDismissListener, AnimationListener {

    private var dismissEventId: String? = null
    private var fromImageTag: Int? = null
    private var imageTransformer: ViewTransformer? = null
    private val gesturesHandler = GesturesHandler(context, this)

    /** The unscaled image's vertical drag, as last reported by the transformer. */
    var verticalScrollY = 0f
        private set

    val dismissThreshold: Float
        get() = DISMISS_THRESHOLD_DP * resources.displayMetrics.density

    val image: ReactImageView?
        get() = fromImageTag?.let { uiManagerModule.resolveView(it) as? ReactImageView }

    /** Made on first use, when the image exists; the image then gets a gesture-following scale type. */
    val transformer: ViewTransformer?
        get() {
            imageTransformer?.let { if (it.view === image) return it }
            val image = image ?: return null
            val hierarchy = image.hierarchy
            if (hierarchy.actualImageScaleType !is SaneScaleType) {
                hierarchy.actualImageScaleType = ScaleTypeFactory.create(hierarchy.actualImageScaleType)
            }
            verticalScrollY = 0f
            return ReactImageViewTransformer(image, this).also { imageTransformer = it }
        }

    fun setDismissEventId(eventId: String?) {
        dismissEventId = eventId
    }

    fun setFromImageTag(tag: Int) {
        fromImageTag = tag
    }

    fun setBackdropAlpha(alpha: Float) {
        background?.mutate()?.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = transformer != null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gesturesHandler.onTouchEvent(event)

    override fun onVerticalScroll(scrollY: Float) {
        verticalScrollY = scrollY
        setBackdropAlpha(1f - min(1f, abs(scrollY) / (height.takeIf { it > 0 } ?: 1)))
    }

    override fun onDismiss() {
        dismissEventId?.let { eventEmitter.sendDismissEvent(it) }
    }

    override fun onAnimationEnd() {
        invalidate()
    }

    companion object {
        private const val DISMISS_THRESHOLD_DP = 100
    }
}
