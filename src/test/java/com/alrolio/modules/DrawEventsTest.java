/*
 * Checks the DrawEvents module, which records when the current activity's view tree draws after
 * start. Its lastDrawEventBetween answers with a draw time inside a window given as strings of
 * epoch milliseconds. All times come from Robolectric's shadow clock, which idleFor moves forward,
 * so the values read before and after each step bracket the draw. Calling it before start, or with
 * no draw inside the window, rejects with code 1.
 */
package com.alrolio.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.facebook.react.bridge.PromiseImpl;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class DrawEventsTest {

    @Test
    public void drawsOfTheCurrentActivityAreFoundAfterStart() throws Exception {
        RunningApp running = RunningApp.start();
        long from = ShadowSystem.currentTimeMillis();

        // start must run on the main looper before the draw is dispatched, hence the idle before
        // the draw.
        running.catalyst.callNativeMethod("DrawEvents", "start", 0.5);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = running.activity().getWindow().getDecorView();
        // Robolectric's windows have no valid surface, so its draw passes stop before the tree observer's
        // onDraw: the test makes the pass the window's ViewRootImpl would make
        decor.getViewTreeObserver().dispatchOnDraw();
        // drawnBy is an upper bound for the recorded time, because the dispatch above ran before
        // the clock was read.
        long drawnBy = ShadowSystem.currentTimeMillis();
        // a draw is settled once it is older than the animation period (on the app's clock, Robolectric's)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long to = ShadowSystem.currentTimeMillis();

        // The window runs from before start to after the wait, both as decimal strings of
        // milliseconds.
        PromiseImpl last = running.callWithPromise("DrawEvents", "lastDrawEventBetween", String.valueOf(from), String.valueOf(to));

        // The failure message carries the rejection's code and text, so a rejected promise
        // explains itself.
        assertTrue(last.getCode() + " " + last.getMessage(), last.isResolved());
        long drawn = Long.parseLong((String) last.getValue());
        assertTrue(drawn >= from && drawn <= drawnBy);
    }

    @Test
    public void withoutStartOrDrawsItRejects() throws Exception {
        RunningApp running = RunningApp.start();
        String now = String.valueOf(ShadowSystem.currentTimeMillis());

        PromiseImpl notStarted = running.callWithPromise("DrawEvents", "lastDrawEventBetween", "0", now);
        assertFalse(notStarted.isResolved());
        assertEquals("1", notStarted.getCode());

        running.catalyst.callNativeMethod("DrawEvents", "start", 0.5);
        shadowOf(Looper.getMainLooper()).idle();
        // Tracking has started, but no draw was dispatched and the window is empty at now, so the
        // call still rejects with code 1.
        PromiseImpl nothingDrawn = running.callWithPromise("DrawEvents", "lastDrawEventBetween", now, now);
        assertEquals("1", nothingDrawn.getCode());
    }
}
