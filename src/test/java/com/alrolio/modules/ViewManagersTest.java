/*
 * Renders the RNSocial and RCTScannerView view managers through the UI manager's createView and
 * checks what they produce and send back. Scanner tests first attach the created view to the
 * activity's content view. They then feed its CodeScannerView preview synthetic QR frames and read
 * the onCodeReadResult events back from the catalyst instance's recorded JavaScript calls. Camera
 * permission is granted on the shadow application before the view is shown in the reading tests.
 * It is left absent in the permission test, so the view must request or report it.
 */
package com.alrolio.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.budiyev.android.codescanner.CodeScannerView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RNSocial and RCTScannerView, created through the UI manager as a render from JavaScript creates them. */
@RunWith(RobolectricTestRunner.class)
public class ViewManagersTest {
    /**
     * The current test's Robolectric application, whose shadow grants permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void socialViewIsAnUncheckedCheckbox() throws Exception {
        RunningApp running = RunningApp.start();

        View view = running.context.getNativeModule(UIManagerModule.class).createView("RNSocial", Arguments.createMap());

        assertTrue(view instanceof AppCompatCheckBox);
        assertFalse(((AppCompatCheckBox) view).isChecked());
    }

    /** A camera frame showing a QR code with the given text. */
    private static RGBLuminanceSource qrFrame(String text) throws Exception {
        // Encodes the text as a 200 by 200 matrix; each set cell becomes an opaque black pixel and
        // each clear one opaque white, giving a frame the scanner can decode back to the same
        // text.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Row-major index: pixel (x, y) sits at y * 200 + x, e.g. (3, 1) at 203.
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new RGBLuminanceSource(200, 200, pixels);
    }

    private static List<ReadableMap> scanEvents(CatalystInstance catalyst, int viewId) {
        List<ReadableMap> events = new ArrayList<>();
        for (CatalystInstance.JSCall call : catalyst.getJSCalls()) {
            // Keeps only receiveEvent calls for this view's id and the onCodeReadResult event
            // name; the third argument holds the event map, and events are kept in call order.
            if (call.method.equals("receiveEvent") && call.args[0].equals(viewId) && call.args[1].equals("onCodeReadResult")) {
                events.add((ReadableMap) call.args[2]);
            }
        }
        return events;
    }

    private static View showScanner(RunningApp running, WritableMap props) {
        // Attaching the scanner matters: the detach test shows that once it is removed from its
        // parent it stops sending events.
        View scanner = running.context.getNativeModule(UIManagerModule.class).createView("RCTScannerView", props);
        ((ViewGroup) running.activity().findViewById(android.R.id.content)).addView(scanner);
        return scanner;
    }

    @Test
    public void scannerSendsEachCodeItReads() throws Exception {
        RunningApp running = RunningApp.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WritableMap props = Arguments.createMap();
        // With CONTINUOUS mode one preview reports both frames below, where the default mode
        // reports only the first.
        props.putString("scanMode", "CONTINUOUS");
        props.putBoolean("flashLightTurnedOn", true);

        View scanner = showScanner(running, props);
        // The preview is found by the scanner library's own id inside the created view; frames are
        // handed to it directly instead of coming from a camera.
        CodeScannerView preview = scanner.findViewById(com.reactlibrary.scanner.R.id.svScanner);
        preview.onFrame(qrFrame("https://example.com/ticket/1"));
        preview.onFrame(qrFrame("https://example.com/ticket/2"));

        List<ReadableMap> events = scanEvents(running.catalyst, scanner.getId());
        assertEquals(2, events.size());
        assertTrue(events.get(0).getBoolean("success"));
        assertEquals("https://example.com/ticket/1", events.get(0).getString("scannedBody"));
        assertEquals("https://example.com/ticket/2", events.get(1).getString("scannedBody"));
    }

    @Test
    public void scannerStopsReadingWhenDetachedOrPaused() throws Exception {
        RunningApp running = RunningApp.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        View scanner = showScanner(running, Arguments.createMap()); // SINGLE: one code per preview
        CodeScannerView preview = scanner.findViewById(com.reactlibrary.scanner.R.id.svScanner);
        preview.onFrame(qrFrame("first"));
        preview.onFrame(qrFrame("second"));
        // Only "first" arrives, because "second" reaches the same preview after it has read its
        // one code.
        assertEquals(1, scanEvents(running.catalyst, scanner.getId()).size());

        // Pausing and resuming the activity gives the scanner a fresh preview, so "third" is
        // reported. Removing the view from its parent afterwards keeps "fourth" from being
        // reported, leaving two events in all.
        running.controller.pause();
        running.controller.resume(); // resuming the host starts a new preview
        preview.onFrame(qrFrame("third"));
        ((ViewGroup) scanner.getParent()).removeView(scanner);
        preview.onFrame(qrFrame("fourth"));

        List<ReadableMap> events = scanEvents(running.catalyst, scanner.getId());
        assertEquals(2, events.size());
        assertEquals("third", events.get(1).getString("scannedBody"));
    }

    @Test
    public void scannerWithoutCameraPermissionAsksOrReportsIt() throws Exception {
        RunningApp running = RunningApp.start();
        Activity activity = running.activity();

        View asked = showScanner(running, Arguments.createMap());
        // Without the grant, showing the scanner makes the activity request CAMERA, and no event
        // is sent.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(scanEvents(running.catalyst, asked.getId()).isEmpty());

        // once the user declined, the view reports the missing permission instead
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With the rationale flag set, a second scanner reports instead of asking: its first event
        // carries success false and the permission error's code.
        View declined = showScanner(running, Arguments.createMap());
        ReadableMap error = scanEvents(running.catalyst, declined.getId()).get(0);
        assertFalse(error.getBoolean("success"));
        assertEquals(com.reactlibrary.scanner.ScannerStatus.CameraPermissionNotGrantedError.getCode(), error.getInt("errorCode"));
    }
}
