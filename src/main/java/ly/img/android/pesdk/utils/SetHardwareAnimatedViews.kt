/*
 * Animator listener that saves each view's layer type at start, switches the views to hardware
 * layers for the run, and restores the saved types at end. layerTypes pairs with views by index.
 */
package ly.img.android.pesdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Puts the views on a hardware layer while the animation runs. */
class SetHardwareAnimatedViews(vararg views: View) : AnimatorListenerAdapter() {
    private val views = views.toList()
    /**
     * Filled in onAnimationStart. onAnimationEnd relies on it having run for the same animation.
     */
    private val layerTypes = IntArray(views.size)

    override fun onAnimationStart(animation: Animator) {
        views.forEachIndexed { i, view ->
            layerTypes[i] = view.layerType
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * Animator.cancel also ends the animation, so the saved layer types are restored after a
     * cancel as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        views.forEachIndexed { i, view -> view.setLayerType(layerTypes[i], null) }
    }
}
