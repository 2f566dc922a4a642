/*
 * Renders a ScaleView holding a React image view inside MainActivity, sized and laid out at 1000
 * by 1000, and drives it with synthetic touch events. Each test dispatches motion events straight
 * to the ScaleView and idles the main looper for a second so animations and posted work finish. It
 * then checks either the photoDismissed device events recorded on the catalyst instance or the
 * image's resulting SaneScaleType. The setup passes the image's id as fromImage and the event name
 * as dismissEventId, which is the name dismissEvents matches on.
 */
package com.alrolio.nativecomponents.scaleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.alrolio.MainActivity;
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.SaneScaleType;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.views.image.ReactImageView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleViewTest {
    private ReactContext context;
    private ScaleView scaleView;
    private ReactImageView image;

    @Before
    public void renderTheScaleViewOverAnImage() {
        // setup() takes the activity through create, start and resume, after which the React host
        // has a current context to fetch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        // Null props create the image with defaults; its generated id is then passed to the
        // ScaleView through its props.
        image = (ReactImageView) uiManager.createView("RCTImageView", null);
        WritableMap props = Arguments.createMap();
        props.putString("dismissEventId", "photoDismissed");
        props.putInt("fromImage", image.getId());
        scaleView = (ScaleView) uiManager.createView("ScaleView", props);
        scaleView.addView(image, new ViewGroup.LayoutParams(1000, 1000));
        activity.setContentView(scaleView, new ViewGroup.LayoutParams(1000, 1000));
        // Measure and layout are forced by hand, so the view has its 1000 by 1000 bounds before
        // the first touch without waiting for a layout pass.
        scaleView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scaleView.layout(0, 0, 1000, 1000);
    }

    /** A finger drag from (500, 500) down by dy in ten moves, then lifted. */
    private void drag(float dy) {
        long down = SystemClock.uptimeMillis();
        scaleView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500, 500, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move goes a tenth further, 100 ms apart; for dy 600 the finger reaches y 560,
            // 620, up to 1100, and the up event lands at 1100, 1.1 s after the down.
            scaleView.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, 500, 500 + dy * i / 10, 0));
        }
        scaleView.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 500, 500 + dy, 0));
        // Advances the main looper's clock by a second so release animations and posted callbacks
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private long dismissEvents() {
        // Counts calls whose string form is exactly an emit of photoDismissed with null data; any
        // other arguments do not match.
        return context.getCatalystInstance().getJSCalls().stream()
                .filter(call -> call.toString().equals("RCTDeviceEventEmitter.emit[photoDismissed, null]")).count();
    }

    @Test
    public void draggingTheImageFarDownDismissesIt() {
        // A 600 pixel drag on the 1000 pixel view leads to exactly one dismissal event.
        drag(600);

        assertEquals(1, dismissEvents());
    }

    @Test
    public void aShortDragPutsTheImageBack() {
        // A 40 pixel drag sends no event, and both scroll values return to zero.
        drag(40);

        assertEquals(0, dismissEvents());
        // the reset animation ended on the initial scale type, with the drag undone
        assertTrue(image.getHierarchy().getActualImageScaleType() instanceof SaneScaleType);
        assertEquals(0f, ((SaneScaleType) image.getHierarchy().getActualImageScaleType()).getScrollY(), 0f);
        assertEquals(0f, scaleView.getVerticalScrollY(), 0f);
    }

    @Test
    public void aDoubleTapZoomsIn() {
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at the same point, each 20 ms long and starting 100 ms apart.
        for (int i = 0; i < 2; i++) { // two taps make one double tap
            scaleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
            scaleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 500, 0));
            t += 100;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the fit scale is only known once the image is drawn; here the zoomed type keeps the doubled factor
        SaneScaleType zoomed = (SaneScaleType) image.getHierarchy().getActualImageScaleType();
        assertEquals(2f, zoomed.getScaleFactor(), 0f);
        // After idling for a second, the zoom animation has to be finished.
        assertFalse(scaleView.getTransformer().isAnimating());
    }
}
