/*
 * Lays out a camera overlay in a FrameLayout, with a record button at the bottom centre, a retake
 * button and a picture/video switch sharing the bottom-left slot, and flash and camera-facing
 * switches on the bottom right. A record click is routed by sessionType and by the integer state
 * that WixCameraRecordButton keeps, which steps image capture and video recording through start,
 * stop and done. Along the way the switches are hidden and retake is shown. Every user action is
 * passed to cameraControlsCallbacks, so nothing reaches the camera until a callback is set. The
 * host must call updateCameraControlsForSession after a mode change and enableDoneRetakeButton
 * after a capture or a recording stops, because the record listener stays removed until then.
 */
package wix.com.mediamanager.camera.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.otaliastudios.cameraview.controls.Flash.AUTO
import com.otaliastudios.cameraview.controls.Flash.OFF
import com.otaliastudios.cameraview.controls.Flash.TORCH
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Mode.PICTURE
import com.otaliastudios.cameraview.controls.Mode.VIDEO
import wix.com.mediamanager.R
import wix.com.mediamanager.commons.extensions.dip
import wix.com.mediamanager.commons.extensions.setBackgroundResource
import wix.com.mediamanager.commons.extensions.setImageResource
import wix.com.mediamanager.commons.extensions.setSafeClickListener

/**
 * Takes constructor arguments beyond Context, so it can only be built in code, not inflated from
 * XML; with singleMode true the picture/video switch stays hidden whatever else runs.
 */
@SuppressLint("ViewConstructor")
class WixCameraControlsView constructor(
    context: Context,
    startWithPicMode: Boolean,
    private val singleMode: Boolean
) : FrameLayout(context) {

    private val switchCameraFacingView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_switch_camera_black_24dp)
        setBackgroundResource(R.drawable.circle_black_alpha_bg)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Shows the icon of the mode a tap would switch to: the videocam icon when starting in picture
     * mode, the camera icon otherwise, the same pairing updateCameraControlsForSession keeps.
     */
    private val switchCameraSession: ImageView = ImageView(context).apply {
        if (startWithPicMode) {
            setImageResource(R.drawable.ic_videocam)
        } else {
            setImageResource(R.drawable.ic_camera)
        }
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setBackgroundResource(R.drawable.circle_black_alpha_bg)
    }

    private val switchFlashView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_flash_off_black_24dp)
        setBackgroundResource(R.drawable.circle_black_alpha_bg)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Hidden until a capture or recording finishes; it sits in the same bottom-left spot as
     * switchCameraSession, which is always hidden while retake is shown.
     */
    private val retakeView: ImageView = ImageView(context).apply {
        visibility = GONE
        setImageResource(R.drawable.ic_retake_white)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setBackgroundResource(R.drawable.circle_black_alpha_bg)
    }

    private val wixCameraRecordBtn: WixCameraRecordButton =
        WixCameraRecordButton(context).apply {
            if (startWithPicMode) {
                moveToImageSessionState()
            } else {
                moveToVideoSessionState()
            }
        }

    /**
     * Starts as PICTURE whatever startWithPicMode is; record clicks branch on this value, and only
     * updateCameraControlsForSession changes it.
     */
    private var sessionType: Mode = PICTURE

    /**
     * Nullable: with no callbacks set, clicks still update the visuals, such as the flash icon and
     * tag, but reach no camera code.
     */
    var cameraControlsCallbacks: CameraControlsCallbacks? = null

    /**
     * Each step adds one child, and FrameLayout draws later children above earlier ones where they
     * overlap.
     */
    init {
        initRecordingBtn()
        initRetakeView()
        initSwitchFlashView()
        initSwitchCameraSessionView()
        initSwitchCamView()
    }

    private fun initRecordingBtn() {

        val layoutParams =
            LayoutParams(dip(RECORD_BTN_SIZE), dip(RECORD_BTN_SIZE))

        layoutParams.bottomMargin = dip(BOTTOM_MARGIN)
        layoutParams.gravity = Gravity.BOTTOM.or(Gravity.CENTER_HORIZONTAL)
        addView(wixCameraRecordBtn, layoutParams)

        initRecordBtnClickListener()
    }

    /**
     * Also used by enableDoneRetakeButton to restore the listener that disableDoneRetakeButton
     * removes.
     */
    private fun initRecordBtnClickListener() =
        wixCameraRecordBtn.setSafeClickListener { handleRecordButtonClick() }

    private fun handleRecordButtonClick() {
        // Any mode other than VIDEO takes the image path.
        if (sessionType == VIDEO) {
            handleVideoSessionRecordClick()
        } else {
            handleImageSessionRecordClick()
        }
    }

    private fun initRetakeView() {
        val layoutParams = LayoutParams(dip(RETAKE_VIEW_SIZE), dip(RETAKE_VIEW_SIZE))
        layoutParams.gravity = Gravity.BOTTOM.or(Gravity.LEFT)
        layoutParams.leftMargin = dip(MARGIN_16)
        layoutParams.bottomMargin = dip(MARGIN_36.toFloat())

        addView(retakeView, layoutParams)
        // Undoes a capture or recording: the record button returns to the idle state (tag null)
        // for the current sessionType, so the next record click starts over; the switches come
        // back, retake hides, and the host is told last.
        retakeView.setSafeClickListener {
            if (sessionType == PICTURE) {
                wixCameraRecordBtn.moveToImageSessionState()
            } else {
                wixCameraRecordBtn.moveToVideoSessionState()
            }
            showSwitches()
            retakeView.visibility = View.GONE
            cameraControlsCallbacks?.handleRetakeClicked()
        }
    }

    private fun initSwitchCameraSessionView() {
        val layoutParams = LayoutParams(dip(SWITCH_SESSION_VIEW_SIZE), dip(SWITCH_SESSION_VIEW_SIZE))
        layoutParams.gravity = Gravity.BOTTOM.or(Gravity.LEFT)
        layoutParams.leftMargin = dip(MARGIN_16)
        layoutParams.bottomMargin = dip(MARGIN_36.toFloat())

        addView(switchCameraSession, layoutParams)

        // Only notifies the host; the icon and sessionType change only when the host calls
        // updateCameraControlsForSession.
        switchCameraSession.setOnClickListener {
            cameraControlsCallbacks?.handleSwitchCameraSession()
        }

        if (singleMode) {
            switchCameraSession.visibility = View.GONE
        }
    }

    private fun initSwitchFlashView() {
        val layoutParams =
            LayoutParams(dip(FLASH_VIEW_SIZE), dip(FLASH_VIEW_SIZE))
        layoutParams.rightMargin = dip(MARGIN_16)
        // A bottom margin of 100 stacks the flash switch above the camera-facing switch, which
        // uses 36 in the same bottom-right corner.
        layoutParams.bottomMargin = dip(FLASH_VIEW_BOTTOM_MARGIN.toFloat())
        layoutParams.gravity = Gravity.BOTTOM.or(Gravity.RIGHT)

        addView(switchFlashView, layoutParams)

        initSwitchFlashClickListener()
    }

    /**
     * The tag, not the icon, holds the current flash mode, and the callback hears the new mode
     * before the icon changes.
     */
    private fun initSwitchFlashClickListener() {

        // The tag cycles through off (null) -> auto (0) -> torch (1) -> off
        switchFlashView.setOnClickListener {
            when {
                switchFlashView.tag == null -> {
                    cameraControlsCallbacks?.handleFlashSwitchChanged(AUTO)
                    switchFlashView.setImageResource(R.drawable.ic_flash_auto)
                    switchFlashView.tag = 0
                }
                switchFlashView.tag == 0 -> {
                    cameraControlsCallbacks?.handleFlashSwitchChanged(TORCH)
                    switchFlashView.setImageResource(R.drawable.ic_flash_on)
                    switchFlashView.tag = 1
                }
                else -> {
                    cameraControlsCallbacks?.handleFlashSwitchChanged(OFF)
                    switchFlashView.setImageResource(R.drawable.ic_flash_off_black_24dp)
                    switchFlashView.tag = null
                }
            }
        }
    }

    private fun initSwitchCamView() {
        val layoutParams =
            LayoutParams(dip(SWITCH_CAM_VIEW_SIZE), dip(SWITCH_CAM_VIEW_SIZE))
        layoutParams.rightMargin = dip(MARGIN_16)
        layoutParams.bottomMargin = dip(MARGIN_36.toFloat())
        layoutParams.gravity = Gravity.BOTTOM.or(Gravity.RIGHT)

        addView(switchCameraFacingView, layoutParams)
        switchCameraFacingView.setSafeClickListener { cameraControlsCallbacks?.handleToggleCameraFacing() }
    }

    /**
     * Resets the record button to idle (tag null) for the new mode and puts the other mode's icon
     * on the switch, e.g. VIDEO shows the morphing button and the camera icon.
     */
    fun updateCameraControlsForSession(sessionType: Mode) {
        this.sessionType = sessionType
        if (sessionType == PICTURE) {
            wixCameraRecordBtn.moveToImageSessionState()
            switchCameraSession.setImageResource(R.drawable.ic_videocam)
        } else {
            wixCameraRecordBtn.moveToVideoSessionState()
            switchCameraSession.setImageResource(R.drawable.ic_camera)
        }
    }

    /**
     * The flash switch is made visible here even if toggleCameraControls hid it with enableFlash
     * false.
     */
    private fun showSwitches() {
        if (singleMode) {
            switchCameraSession.visibility = View.GONE
        } else {
            switchCameraSession.visibility = View.VISIBLE
        }
        switchFlashView.visibility = View.VISIBLE
        switchCameraFacingView.visibility = View.VISIBLE
    }

    private fun hideSwitches() {
        switchCameraSession.visibility = View.GONE
        switchFlashView.visibility = View.GONE
        switchCameraFacingView.visibility = View.GONE
    }

    /**
     * Removes the record listener entirely, so taps and makeClickOnRecordBtn do nothing until
     * enableDoneRetakeButton re-attaches it; retake keeps its listener and only stops being
     * clickable.
     */
    fun disableDoneRetakeButton() {
        wixCameraRecordBtn.setOnClickListener(null)
        retakeView.isClickable = false
    }

    fun enableDoneRetakeButton() {
        initRecordBtnClickListener()
        wixCameraRecordBtn.isClickable = true
        retakeView.isClickable = true
    }

    /**
     * Changes clickability only, not listeners, and leaves retake untouched; flash visibility
     * follows enableFlash independently of enable.
     */
    fun toggleCameraControls(enable: Boolean, enableFlash: Boolean) {
        wixCameraRecordBtn.isClickable = enable
        switchCameraSession.isClickable = enable
        switchCameraFacingView.isClickable = enable
        switchFlashView.isClickable = enable

        if (enableFlash) {
            switchFlashView.visibility = View.VISIBLE
        } else {
            switchFlashView.visibility = View.GONE
        }
    }

    /**
     * State null means no image is taken yet. The first click disables done and retake, sets state
     * 0, shows retake in the switches' place and requests a capture. Once the host re-enables the
     * button, a click in state 0 is the done tap.
     */
    private fun handleImageSessionRecordClick() {
        if (wixCameraRecordBtn.getState() == null) {
            // start current session. Disable done and retake and take image
            disableDoneRetakeButton()
            wixCameraRecordBtn.moveToCapturedImageDoneState()
            hideSwitches()
            retakeView.visibility = View.VISIBLE
            cameraControlsCallbacks?.captureImageFromCamera()
        } else {
            cameraControlsCallbacks?.handleDoneClicked()
        }
    }

    /**
     * Video flow on the record button's state: null starts recording and sets 0; 0 stops
     * recording, sets 1, shows retake and removes the record listener; 1 is the done tap. Any
     * other state is ignored.
     */
    private fun handleVideoSessionRecordClick() {
        if (wixCameraRecordBtn.getState() == null) {
            wixCameraRecordBtn.moveToVideoRecordingState()
            hideSwitches()
            cameraControlsCallbacks?.startRecordingVideo()
        } else if (wixCameraRecordBtn.getState() == 0) {
            // record done state. show retake and done and stop recording.
            wixCameraRecordBtn.moveToVideoRecordingDoneState()
            cameraControlsCallbacks?.stopRecordingVideo()

            retakeView.visibility = View.VISIBLE
            disableDoneRetakeButton()
        } else if (wixCameraRecordBtn.getState() == 1) {
            // video recorded, capture done click
            cameraControlsCallbacks?.handleDoneClicked()
        }
    }

    /**
     * callOnClick runs the listener set through setOnClickListener without checking isClickable;
     * after disableDoneRetakeButton there is none, so nothing happens.
     */
    fun makeClickOnRecordBtn() {
        wixCameraRecordBtn.callOnClick()
    }

    /**
     * Sizes and margins in dp units, passed through dip when the layout is built.
     */
    companion object {
        private const val RECORD_BTN_SIZE = 64
        private const val BOTTOM_MARGIN = 26
        private const val FLASH_VIEW_BOTTOM_MARGIN = 100
        private const val RETAKE_VIEW_SIZE = 48
        private const val SWITCH_SESSION_VIEW_SIZE = 48
        private const val FLASH_VIEW_SIZE = 48
        private const val SWITCH_CAM_VIEW_SIZE = 48
        private const val MARGIN_16 = 16
        private const val MARGIN_36 = 36
    }


}
