/*
 * Draws the record/done button as three children: a full-size circle image, a centred check mark
 * shown in done states, and a MorphingCircleView drawn on top in video mode. Its progress is kept
 * as the tag of recordBtnView and read through getState. A null tag means idle, 0 means an image
 * was taken or a video is recording, and 1 means a video has finished. Each public move method
 * sets that tag together with the background, check mark and morph visibility, and
 * WixCameraControlsView calls them in order from its click handling.
 */
package wix.com.mediamanager.camera.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import wix.com.mediamanager.R
import wix.com.mediamanager.commons.extensions.dip
import wix.com.mediamanager.commons.extensions.setBackgroundResource
import wix.com.mediamanager.commons.extensions.setImageResource
import wix.com.mediamanager.wixmedia.views.MorphingCircleView

class WixCameraRecordButton(context: Context) : FrameLayout(context) {

    private val recordBtnView: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.circle_white)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val doneImageView: ImageView = ImageView(context)
    /**
     * Added after the other children, so it covers recordBtnView wherever the two overlap.
     */
    private val morphingView =
        MorphingCircleView(
            context
        )

    init {
        initRecordButton()
        initDoneButton()
        initMorphingButton()
    }


    /**
     * Image idle differs from video idle only in this background and in keeping the morphing view
     * hidden.
     */
    private fun moveRecordBtnToImageSessionState() {
        recordBtnView.setImageDrawable(null)
        recordBtnView.setBackgroundResource(R.drawable.circle_white_grey_inside)
        recordBtnView.tag = null
    }

    private fun moveRecordBtnToVideoSessionState() {
        recordBtnView.tag = null
        recordBtnView.setImageDrawable(null)
        recordBtnView.setBackgroundResource(R.drawable.circle_white)
    }

    /**
     * Leaves the morphing view visible from the video session state, so the morph can run over the
     * cleared circle.
     */
    private fun moveRecordingBtnToVideoRecordingState() {
        recordBtnView.setPadding(0, 0, 0, 0)
        recordBtnView.setImageDrawable(null)
        recordBtnView.tag = 0
    }


    private fun initRecordButton() {
        addView(recordBtnView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun initDoneButton() {
        val layoutParams = FrameLayout.LayoutParams(
            dip(DONE_ICON_SIZE_DP), dip(DONE_ICON_SIZE_DP)
        )
        layoutParams.gravity = Gravity.CENTER

        // Hidden until a done state; tinted black and centred at DONE_ICON_SIZE_DP.
        doneImageView.visibility = View.GONE
        doneImageView.setImageResource(R.drawable.ic_check_mark)
        doneImageView.imageTintList = ColorStateList.valueOf(Color.BLACK)
        addView(doneImageView, layoutParams)

    }

    private fun initMorphingButton() {
        addView(morphingView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Only an Int tag counts as a state, so a null tag or a tag of any other type reads as idle.
     */
    fun getState(): Int? {
        val tag = recordBtnView.tag
        return if (tag is Int)
            tag
        else
            null
    }

    fun moveToImageSessionState() {
        moveRecordBtnToImageSessionState()
        doneImageView.visibility = View.GONE
        morphingView.visibility = View.GONE
    }

    /**
     * Uses tag 0, the same value as video recording; callers tell the two apart by session type.
     */
    fun moveToCapturedImageDoneState() {
        moveRecordBtnToDoneState()
        doneImageView.visibility = View.VISIBLE
        morphingView.visibility = View.GONE
    }

    fun moveToVideoSessionState() {
        moveRecordBtnToVideoSessionState()
        morphingView.visibility = View.VISIBLE
        doneImageView.visibility = View.GONE
    }

    fun moveToVideoRecordingState() {
        moveRecordingBtnToVideoRecordingState()
        // The empty block means only the morph animation runs, with nothing to do afterwards.
        morphingView.animateMorph {}
    }

    fun moveToVideoRecordingDoneState() {
        // Tag 1 and isClickable false are set at once, while the block handed to animateMorph
        // hides the morph, shows the check mark and makes the button clickable again, so taps are
        // refused until that block runs.
        morphingView.animateMorph {
            morphingView.visibility = View.GONE
            recordBtnView.setBackgroundResource(R.drawable.circle_white)
            doneImageView.visibility = View.VISIBLE
            isClickable = true
        }
        recordBtnView.tag = 1
        isClickable = false
    }

    private fun moveRecordBtnToDoneState() {
        recordBtnView.setBackgroundResource(R.drawable.circle_white)
        recordBtnView.tag = 0
    }


    companion object {
        const val DONE_ICON_SIZE_DP = 24
    }
}
