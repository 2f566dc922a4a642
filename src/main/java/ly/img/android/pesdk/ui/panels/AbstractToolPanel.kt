/*
 * Base class of the editor tool panels. attach checks the licence, inflates the layout into a
 * parent and lets the subclass set up, then starts the show animation. detach runs the subclass
 * teardown, starts the exit animation and removes the view.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.EditorLicense
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** A tool panel: its layout, the licence feature it needs and its show/exit animations. */
abstract class AbstractToolPanel(protected val stateHandler: StateHandler) {

    class FeatureNotLicensedException(feature: Feature) : RuntimeException("Feature $feature is not licensed")

    /**
     * Set only while the panel is attached; it is null before attach and after detach.
     */
    var panelView: View? = null
        private set

    /** The settings whose changes the panel records in the history. */
    open fun getHistorySettings(): Array<Class<out Settings<*>>> = emptyArray()

    abstract fun getLayoutResource(): Int

    /** The licence feature the panel needs; null when it needs none. */
    open fun feature(): Feature? = null

    /** Inflates the panel into [parent] and attaches it; refused when the licence lacks [feature]. */
    fun attach(context: Context, parent: ViewGroup): View {
        // Checked before anything is inflated, so a refused panel leaves the parent unchanged.
        feature()?.let { if (!EditorLicense.hasFeature(it)) throw FeatureNotLicensedException(it) }
        val view = LayoutInflater.from(context).inflate(getLayoutResource(), parent, false)
        parent.addView(view)
        panelView = view
        // onAttached runs after the view is in the parent and panelView is set.
        onAttached(context, view)
        createShowAnimator(view).start()
        return view
    }

    fun detach() {
        // Detaching twice, or before attaching, does nothing.
        val view = panelView ?: return
        // onDetached runs while the view is still in its parent.
        onDetached()
        createExitAnimator(view).start()
        (view.parent as? ViewGroup)?.removeView(view)
        panelView = null
    }

    protected open fun onAttached(context: Context, panelView: View) {}

    protected open fun onDetached() {}

    protected open fun createShowAnimator(panelView: View): Animator = ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f)

    protected open fun createExitAnimator(panelView: View): Animator = ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f)
}
