/*
 * Calls the RNMediaManager native module's openCamera through the CatalystInstance, as JavaScript
 * would, with startWithPicMode false. It then follows the camera controller the call adds on top
 * of the activity's content: it checks video mode, switches to pictures, fakes a capture with
 * CameraControllerTest's helper and taps done. Next it waits for the promise to settle with the
 * image map and checks the controller has been removed. Last it destroys the activity and checks
 * that a second call is rejected with NO_ACTIVITY.
 */
package wix.com.mediamanager.newupload.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.alrolio.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Mode;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The camera as JavaScript opens it: RNMediaManager.openCamera(options) in the running app. */
@RunWith(RobolectricTestRunner.class)
public class OpenCameraTest {

    @Test
    public void theCameraOpensInTheModeAskedForAndResolvesWithTheSavedPicture() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        CatalystInstance catalyst = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
        WritableMap options = Arguments.createMap();
        options.putBoolean("startWithPicMode", false);
        // The promise records how the call settled, so the test can poll isSettled and then read
        // the value or the error code.
        PromiseImpl promise = new PromiseImpl();

        catalyst.callNativeMethod("RNMediaManager", "openCamera", options, promise);
        // Runs the main-thread work openCamera posted, which adds the controller to the content
        // view.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = app.get().findViewById(android.R.id.content);
        // The controller is taken as the last child of the content, that is, the view added on
        // top.
        CameraController camera = (CameraController) content.getChildAt(content.getChildCount() - 1);
        // startWithPicMode false leaves the CameraView in Mode.VIDEO.
        assertEquals(Mode.VIDEO, ((CameraView) camera.getChildAt(0)).getMode());

        // switched to pictures, one is taken and the user is done
        ViewGroup controls = (ViewGroup) camera.getChildAt(2);
        // Control 3 switches to picture mode, and control 0 then starts the capture, as in
        // CameraControllerTest.
        controls.getChildAt(3).performClick();
        controls.getChildAt(0).performClick();
        CameraControllerTest.cameraDeliversPicture(camera, 64, 48);
        // The same 1.1 s advance as in CameraControllerTest before the done tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        controls.getChildAt(0).performClick();
        // Polls up to about 5 s of real time for the promise to settle.
        for (int i = 0; i < 100 && !promise.isSettled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ReadableMap media = (ReadableMap) promise.getValue();
        assertEquals("image", media.getString("type"));
        assertEquals(64, media.getInt("width"));
        assertEquals(48, media.getInt("height"));
        assertTrue(new File(media.getString("uri").substring("file://".length())).length() > 0);
        // -1 means the controller was taken off the content once the picture was delivered.
        assertEquals(-1, content.indexOfChild(camera));

        // with no activity in front the call is refused
        app.pause().stop().destroy();
        // The refusal is checked right after the call without running the looper, so it must
        // happen within callNativeMethod itself.
        PromiseImpl refused = new PromiseImpl();
        catalyst.callNativeMethod("RNMediaManager", "openCamera", Arguments.createMap(), refused);
        assertEquals("NO_ACTIVITY", refused.getCode());
    }
}
