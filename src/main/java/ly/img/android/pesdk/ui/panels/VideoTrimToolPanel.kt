/*
 * Shows the video trim tool panel and lets the user start or stop playback from it. The panel
 * lists TrimSettings as its history settings and binds its four views once the panel view is
 * attached. The play/pause toggle drives VideoState directly. The show and exit animators fade the
 * panel and slide it vertically by its own height.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.Keep
import androidx.annotation.LayoutRes

import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

open class VideoTrimToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    companion object {
        @LayoutRes
        private val LAYOUT = R.layout.imgly_panel_tool_video_trim
    }

    private val videoState = stateHandler.get(VideoState::class.java)
    private val trimSettings = stateHandler.get(TrimSettings::class.java)
    /**
     * These view references stay null until onAttached binds them, which is why every use goes
     * through a safe call.
     */
    private var trimSlider: TrimSlider? = null
    private var playPauseToggle: ToggleButton? = null
    private var currentTime: TextView? = null
    private var duration: TextView? = null

    /**
     * Names TrimSettings as the only settings class tied to this panel's history.
     */
    override fun getHistorySettings(): Array<Class<out Settings<*>>> {
        return arrayOf(TrimSettings::class.java)
    }

    override fun getLayoutResource(): Int {
        return LAYOUT
    }

    /**
     * Declared final, so subclasses stay bound to Feature.TRIM.
     */
    final override fun feature(): Feature {
        return Feature.TRIM
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

        duration = panelView.findViewById(R.id.duration)
        currentTime = panelView.findViewById(R.id.currentTime)
        trimSlider = panelView.findViewById(R.id.trimSlider)
        playPauseToggle = panelView.findViewById(R.id.playPauseToggle)

        // The branch follows videoState.isPlaying rather than the toggle's checked flag. A press
        // stops playback when the video is running and starts it otherwise.
        playPauseToggle?.setOnClickListener {
            if (videoState.isPlaying) {
                videoState.stopVideo()
            } else {
                videoState.startVideo()
            }
        }
    }

    override fun onDetached() {

    }


    /**
     * Fades the panel in while sliding it up from one panel height below its resting place. The
     * height is read when the animator is built, so a panel that has not been laid out yet (height
     * 0) only fades.
     */
    override fun createShowAnimator(panelView: View): Animator {
        val enterAnim = AnimatorSet()
        enterAnim.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f))

        enterAnim.addListener(SetHardwareAnimatedViews(panelView))
        // No entry animation when the trim tool is the only tool
        enterAnim.duration = if (stateHandler.get(UiStateMenu::class).singleToolId == "imgly_tool_trim") 0L else 300L

        return enterAnim
    }

    /**
     * Mirrors the show animator: it fades out and slides down by the panel height over a fixed 300
     * ms, with no single-tool exception.
     */
    override fun createExitAnimator(panelView: View): Animator {
        val exitAnim = AnimatorSet()
        exitAnim.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat()))

        exitAnim.addListener(SetHardwareAnimatedViews(panelView))
        exitAnim.duration = 300

        return exitAnim
    }
}
