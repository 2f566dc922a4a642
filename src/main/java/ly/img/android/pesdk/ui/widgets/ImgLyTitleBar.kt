/*
 * Shows an animated title area: on each tool enter or leave event it puts the current UI title
 * into a new title view, which slides in vertically while the previous one fades and slides out
 * and is then dropped. The layout is inflated into this container during construction.
 * onAttachedToUI subscribes to settings events, can link the tab bar to a tab content holder, and
 * adds a hidden first title view. titleViews works as a stack whose last element is the title on
 * screen, so setTitle needs onAttachedToUI to have run first.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIFrameContainer
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.utils.ViewUtils
import ly.img.android.pesdk.utils.AnimatorListener

open class ImgLyTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUIFrameContainer(context, attrs, defStyleAttr) {

    /**
     * Set only in onAttachedToUI; while non-null, addNewTitleView may hand back the tab bar as the
     * main title.
     */
    private var tabContentHolder: ImgLyTabContentHolder? = null
    private val uiState by lazy { stateHandler.getStateModel(UiState::class.java) }
    private val menuState by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }
    /**
     * Inflating here, during property initialization, is what lets the findViewById calls below
     * find the title box and tab bar, so these declarations must stay in this order.
     */
    private val inflater: LayoutInflater = ImgLyActivity.createStyledInflater(context, defStyleAttr).apply {
        inflate(R.layout.imgly_widget_actionbar, this@ImgLyTitleBar)
    }
    private val titleViews = mutableListOf<View>()

    // Flag to check if the views hold clean texts
    private var needSetup = true
    private val titleContainer: ViewGroup? = findViewById(R.id.actionBarTitleBox)
    private val tabBar: ImgLyTabBar? = findViewById(R.id.tabBar)
    private val tabContentReference: Int

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ImgLyTitleBar,
            defStyleAttr, 0
        ).apply {
            // A value of 0 means the attribute was not given, and onAttachedToUI then skips
            // linking the tab bar.
            tabContentReference = getResourceId(R.styleable.ImgLyTitleBar_tabContent, 0)
        }.recycle()
    }

    override fun onAttachedToUI(stateHandler: StateHandler?) {
        super.onAttachedToUI(stateHandler)
        stateHandler?.settingsList?.addEventListener { event ->
            when (event) {
                "UiStateMenu.ENTER_TOOL" -> onMenuStateEnter()
                "UiStateMenu.LEAVE_TOOL" -> onMenuStateLeave()
            }
        }

        // The tab bar goes in at index 0, below any title views, so the last element stays the
        // title currently shown.
        if (tabContentReference != 0 && tabBar != null) {
            val view = with(ViewUtils) { findViewByIdInParent(tabContentReference) }
            val holder = view as? ImgLyTabContentHolder
                ?: throw RuntimeException("Only ImgLyTabContentHolder is supported for as tabContent.")
            tabContentHolder = holder
            tabBar.tabContentHolder = holder
            titleViews.add(0, tabBar)
        }

        // The first view starts blank and hidden; because needSetup is true, the first setTitle
        // reuses it and does not animate.
        addNewTitleView(true).apply {
            if (this is TextView) {
                text = ""
            }
            visibility = View.INVISIBLE
        }
    }

    private fun addNewTitleView(getMainItem: Boolean): View {
        val tabContentHolder = tabContentHolder
        // For a root tool with a linked holder, the tab bar itself becomes the title; alpha is
        // reset because an earlier animation may have faded it to 0.
        if (getMainItem
            && tabBar != null
            && tabContentHolder != null
        ) {
            titleViews.add(tabBar)
            tabBar.alpha = 1f
            return tabBar
        }
        // Without a title box, a detached TextView is returned and is not tracked in titleViews.
        val container = titleContainer ?: return TextView(context)

        val textView = inflater.inflate(R.layout.imgly_widget_actionbar_title, container, false) as TextView
        container.addView(textView, 0)
        titleViews.add(textView)
        return textView
    }

    protected open fun onMenuStateEnter() {
        // A null title leaves the bar unchanged.
        val menuItem = uiState.title ?: return
        setTitle(menuItem.name, false, menuState.isRootTool)

    }

    protected open fun onMenuStateLeave() {
        val menuItem = uiState.title ?: return
        setTitle(menuItem.name, true, menuState.isRootTool)
    }

    /**
     * This method sets the title of the title bar, it also generates a new view
     * and animate the new with the old title.
     */
    fun setTitle(str: CharSequence?, leave: Boolean, isRoot: Boolean) {
        if (titleContainer == null) return
        // The last element of titleViews is the view currently on screen.
        val lastView = titleViews[titleViews.size - 1]
        val newView = if (needSetup) {
            // if nothing is set, reuse the exiting elements
            needSetup = false
            lastView
        } else {
            // add a new text view for the new string
            addNewTitleView(isRoot)
        }

        // set the text fo the string
        (newView as? TextView)?.text = str
        newView.visibility = View.VISIBLE
        // Identity check: on the first call, or when the same view comes back, only the text
        // changes and nothing animates.
        if (lastView !== newView) {
            // only animate when the old an new view differ.

            if (leave) {
                animate(lastView, newView, Direction.BOTTOM_TO_TOP)
            } else {
                animate(lastView, newView, Direction.TOP_TO_BOTTOM)
            }
        }
    }

    private fun animate(oldView: View, newView: View, direction: Direction) {
        // For example, with height 100 and TOP_TO_BOTTOM, the new view moves from -50 to 0 while
        // the old view moves from its current offset to +50.
        val h = height.toFloat()
        val set = AnimatorSet()

        when (direction) {
            // The new view's target alpha is read here, before it is set to 0 below, so it fades
            // back to the alpha it had before this call.
            Direction.TOP_TO_BOTTOM -> set.playTogether(
                ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0f),
                ObjectAnimator.ofFloat(newView, "alpha", 0f, newView.alpha),
                ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, h / 2f),
                ObjectAnimator.ofFloat(newView, "translationY", -h / 2f, 0f)
            )
            Direction.BOTTOM_TO_TOP -> set.playTogether(
                ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0f),
                ObjectAnimator.ofFloat(newView, "alpha", 0f, newView.alpha),
                ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, -h / 2f),
                ObjectAnimator.ofFloat(newView, "translationY", h / 2f, 0f)
            )
        }
        // make sure that the animation will start with the invisible view
        newView.alpha = 0f
        // When the animation ends, the outgoing view leaves the stack; only TextViews are removed
        // from the container, since the tab bar belongs to the inflated layout.
        set.addListener(
            AnimatorListener(
                onEnd = {
                    titleViews.remove(oldView)
                    if (oldView is TextView) {
                        titleContainer?.removeView(oldView)
                    }
                }))
        set.interpolator = AccelerateDecelerateInterpolator()
        set.duration = 500
        set.start()
    }

    enum class Direction {
        TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }

    companion object
}
