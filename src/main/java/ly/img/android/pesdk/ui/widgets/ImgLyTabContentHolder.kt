package ly.img.android.pesdk.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.abs
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.utils.AnimatorListener

/**
 * ViewPager like content holder, the difference to ViewPager is, that all views stay in memory and are always initialized.
 */
open class ImgLyTabContentHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {
    /**
     * Current Page Position in zero based index
     * Changing the page position invalidate the views.
     */
    var page: Int = 0
        set(value) {
            // The old value is still in the field here, so invalidPage sees both pages and can
            // animate from the old one to the new one.
            invalidPage(value, field)
            field = value
        }

    /**
     * Every time the tab change, this listener is ran.
     */
    var tabListener: (() -> Unit)? = null

    /**
     * Number of child views in this view.
     */
    val pageCount get() = childCount

    /**
     * The title of the ViewPager entities in zero based index, taken from each child's content
     * description.
     */
    var pageTitles: List<ImgLyTabContent.TitleDataSource> = emptyList()
        private set
    /**
     * All ViewPager entities: the child views in order.
     */
    private var pageViews: List<View> = emptyList()

    private fun updatePages() {
        pageViews = List(childCount) { getChildAt(it) }
        pageTitles = pageViews.map { ImgLyTabContent.TitleDataSource(it.contentDescription?.toString() ?: "") }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun invalidPage(newPage: Int, oldPage: Int = -1) {
        // hide every view except the old and the new one
        val newView = pageViews.getOrNull(newPage)
        // Starting with -1 (or any index out of range) gives null, so no old view takes part and
        // only the new page is shown.
        val oldView = pageViews.getOrNull(oldPage)
        pageViews.forEach {
            if (it != newView && it != oldView) {
                it.visibility = View.GONE
            }
        }
        // Setting the same page again only hides the other pages and runs the listener, with no
        // animation.
        if (newPage != oldPage) {
            if (newView != null && oldView != null) {
                val animatorSet = AnimatorSet()
                // A running transition is cancelled so that two sets never move the same views at
                // once. Its cancel path still hides the view it was leaving.
                oldAnimation?.cancel()
                oldAnimation = animatorSet

                val w = width
                // prepare the start position for a smooth transition
                if (newView.visibility == View.GONE || abs(newView.translationX) >= w - 1) {
                    // With width 1080, going from page 0 to page 2 starts the new view at 1080 so
                    // it slides in from the right, while the old view leaves toward -1080.
                    newView.translationX = if (oldPage < newPage) w.toFloat() else -w.toFloat()
                }

                // apply animation
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        oldView,
                        "translationX",
                        oldView.translationX,
                        if (oldPage < newPage) -w.toFloat() else w.toFloat()
                    ),
                    ObjectAnimator.ofFloat(newView, "translationX", newView.translationX, 0f)
                )
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.duration = 500
                animatorSet.addListener(AnimatorListener(
                    { newView.visibility = View.VISIBLE },
                    onEndOrCancel = { oldView.visibility = View.GONE }))
                animatorSet.start()
            } else {
                oldView?.visibility = View.GONE
                newView?.visibility = View.VISIBLE
            }

        }
        tabListener?.invoke()
    }

    private var oldAnimation: Animator? = null

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        updatePages()
        // Every child that is added re-runs the page logic, so only the current page stays
        // visible.
        invalidPage(page)
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?, preventRequestLayout: Boolean): Boolean {
        val added = super.addViewInLayout(child, index, params, preventRequestLayout)
        updatePages()
        invalidPage(page)
        return added
    }

    companion object
}
