/*
 * Each control maps to one call; only flash carries a value, the chosen Flash mode, and recording
 * has separate start and stop calls.
 */
package wix.com.mediamanager.camera.views

import com.otaliastudios.cameraview.controls.Flash

/** What the camera controls overlay asks of the camera behind it. */
interface CameraControlsCallbacks {
    fun handleRetakeClicked()
    fun handleSwitchCameraSession()
    fun handleFlashSwitchChanged(flash: Flash)
    fun handleToggleCameraFacing()
    fun captureImageFromCamera()
    fun handleDoneClicked()
    fun startRecordingVideo()
    fun stopRecordingVideo()
}
