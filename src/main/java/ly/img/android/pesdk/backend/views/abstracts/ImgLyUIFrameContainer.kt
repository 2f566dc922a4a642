/*
 * Base FrameLayout for editor views that need the session. It finds the StateHandler through its
 * Context, caches it, and tells the subclass when it is attached under a new handler.
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A FrameLayout of the editor UI; attached to a window it takes the StateHandler of its context and
 * calls onAttachedToUI once per StateHandler.
 */
open class ImgLyUIFrameContainer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled on the first read of stateHandler; that lookup throws when the Context carries no
     * Provider.
     */
    private var cachedStateHandler: StateHandler? = null
    private var attachedTo: StateHandler? = null

    val stateHandler: StateHandler
        get() = cachedStateHandler ?: StateHandler.findInViewContext(context).also { cachedStateHandler = it }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val stateHandler = stateHandler
        // Compared by identity, so detaching and attaching again under the same handler does not
        // call onAttachedToUI again.
        if (attachedTo !== stateHandler) {
            attachedTo = stateHandler
            onAttachedToUI(stateHandler)
        }
    }

    open fun onAttachedToUI(stateHandler: StateHandler?) {}
}
