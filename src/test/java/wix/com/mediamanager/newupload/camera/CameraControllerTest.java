/*
 * Exercises CameraController, a view group holding a CameraView, a view shown after capture and a
 * controls group, inside MainActivity under Robolectric. Before each test a controller is built
 * with a FileCreator writing under cache/camera and a callback that records each result map in
 * done, then set as the activity content. A static helper fakes a finished capture by calling the
 * CameraView's internal callback dispatcher through reflection; OpenCameraTest uses it too. The
 * tests cover capture, saving on done, retake, and refusing done with nothing captured.
 */
package wix.com.mediamanager.newupload.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.alrolio.MainActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private MainActivity activity;
    private CameraController controller;
    /**
     * Filled only by the controller's result callback; its size tells how often the callback
     * fired.
     */
    private final List<Map<String, ?>> done = new ArrayList<>();

    @Before
    public void openTheCameraInTheActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = new CameraController(activity, true, false, new FileCreator(new File(activity.getCacheDir(), "camera")),
                result -> {
                    done.add(result);
                    return Unit.INSTANCE;
                }, Color.WHITE, Color.BLACK);
        activity.setContentView(controller);
    }

    /** What the camera hands its listeners when a picture was taken. */
    static void cameraDeliversPicture(CameraController controller, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The JPEG bytes decode back to width x height, which is what the result map reports.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The Stub's no-arg constructor is not public, so it is opened with setAccessible before
        // use.
        Constructor<PictureResult.Stub> constructor = PictureResult.Stub.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        PictureResult.Stub stub = constructor.newInstance();
        stub.data = jpeg.toByteArray();
        CameraView cameraView = (CameraView) controller.getChildAt(0);
        // mCameraCallbacks and dispatchOnPictureTaken are CameraView internals looked up by name;
        // if they change, this throws NoSuchFieldException or NoSuchMethodException and every test
        // using the helper fails.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object cameraCallbacks = callbacks.get(cameraView);
        java.lang.reflect.Method dispatch = cameraCallbacks.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(cameraCallbacks, stub);
        // Runs what the dispatch posted to the main looper before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPictureIsTakenShownAndSavedOnDone() throws Exception {
        // Children as the controller builds them: 0 the CameraView, 1 the view shown after
        // capture, 2 the controls, with the record button first and retake second.
        ViewGroup controls = (ViewGroup) controller.getChildAt(2);
        View recordButton = controls.getChildAt(0);
        View retake = controls.getChildAt(1);

        // The first tap on the record button starts a capture and reveals the captured view and
        // the retake button.
        recordButton.performClick();
        assertEquals(View.VISIBLE, controller.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, retake.getVisibility());
        cameraDeliversPicture(controller, 64, 48);

        // the second tap on the record button (now the done button) saves the picture
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        recordButton.performClick();
        // Saving is asynchronous, so the test polls up to about 5 s until the callback has added a
        // result.
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, done.size());
        Map<String, ?> result = done.get(0);
        assertEquals("image", result.get("type"));
        // 64 and 48 are the bitmap size handed to the helper, carried through the JPEG into the
        // result.
        assertEquals(64, result.get("width"));
        assertEquals(48, result.get("height"));
        File saved = new File(((String) result.get("uri")).substring("file://".length()));
        assertTrue(saved.length() > 0);

        // retake drops the capture and its file, and the record button captures again
        retake.performClick();
        assertFalse(saved.exists());
        assertEquals(View.GONE, controller.getChildAt(1).getVisibility());
    }

    @Test
    public void doneWithoutAPictureIsRefused() {
        // Calling done directly with no capture must throw IllegalStateException and must never
        // reach the result callback.
        assertThrows(IllegalStateException.class, () -> controller.handleDoneClicked());
        assertTrue(done.isEmpty());
    }
}
