/*
 * Helpers that read where a view sits on screen and walk view hierarchies up or down. Both
 * position helpers fill one shared two-element array with getLocationOnScreen and read it straight
 * away.
 */
package ly.img.android.pesdk.ui.utils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import ly.img.android.pesdk.backend.model.chunk.RectRecycler

object ViewUtils {

    /**
     * Scratch buffer for getLocationOnScreen, holding x at index 0 and y at index 1.
     */
    private val pos = IntArray(2)

    /**
     * Calculates the visibility of this [View] on Screen.
     * So it does not consider the visibility within his Parent.
     *
     * @return The screen rect of the view, intersected with the visible display frame of its window.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun obtainScreenVisibleDisplayFrame(view: View): Rect {
        view.getLocationOnScreen(pos)
        // The returned rect comes from RectRecycler and is handed to the caller instead of being
        // recycled here.
        val screenRect = RectRecycler.obtain(
            pos[0],
            pos[1],
            pos[0] + view.width,
            pos[1] + view.height
        )

        val displayRect = RectRecycler.obtain()
        view.getWindowVisibleDisplayFrame(displayRect)
        // If the rects do not overlap, Rect.intersect returns false and leaves screenRect
        // unchanged.
        screenRect.intersect(displayRect)
        // The display frame is only needed for the intersection, so it goes back to the recycler
        // first.
        RectRecycler.recycle(displayRect)
        return screenRect
    }

    @JvmStatic
    fun getOriginScreenViewY(view: View?): Float {
        return if (view != null) {
            view.getLocationOnScreen(pos)
            // Removing translationY gives the y the view would have without translation, e.g.
            // screen y 500 with translationY 120 gives 380.
            pos[1] - view.translationY
        } else {
            0f
        }
    }

    /**
     * Visits children depth-first, calling block on each child before its own children; a view
     * that is not a ViewGroup visits nothing.
     */
    fun View.eachChild(recursive: Boolean = true, block: (View) -> Unit) {
        if (this is ViewGroup) {
            var i = 0
            val count = childCount

            while (i < count) {
                val v = getChildAt(i)
                block.invoke(v)
                if (recursive)
                    v.eachChild(block = block)
                i++
            }
        }
    }

    fun View.findViewByIdInParent(id: Int): View? {
        val view = parent as? View ?: return null
        // Searches the parent's whole subtree, then climbs one level per call, and returns null
        // once the parent is not a View.
        return view.findViewById(id) ?: if (view === this) null else view.findViewByIdInParent(id)
    }

}
