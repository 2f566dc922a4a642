/*
 * Runs the payment activity under Robolectric against a card channel set on the PaymentLoader
 * singleton, then checks which outcome box became visible. Each test fills the shared TagStore
 * tags and sets the channel before the activity is built, because building the activity starts the
 * card read. tearDown clears the channel so that no card carries over into the next test.
 * awaitOutcome polls the views while idling the main looper, so results posted back from the read
 * reach the UI before any assertion runs. In the rotation test, two latches hold the card in the
 * middle of a read to show that recreating the activity does not start a second read.
 */
package com.app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.s.ag.ActivitySimulatedContactlessPaymentBinding;
import com.s.ag.BaseBinding;
import com.s.ag.ContactlessPaymentBottomBinding;
import com.s.emv.CardChannel;
import com.s.emv.TagStore;
import com.s.emv.TestCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * Clears the singleton's channel; without this, a card from one test would still answer in the
     * next.
     */
    @After
    public void tearDown() {
        PaymentLoader.INSTANCE.setChannel(null);
    }

    /**
     * setup() runs create, start and resume, which begins the payment; the returned activity is
     * then polled until it shows an outcome.
     */
    private static PaymentActivity runUntilDone(ActivityController<PaymentActivity> controller) throws Exception {
        return awaitOutcome(controller.setup().get());
    }

    private static PaymentActivity awaitOutcome(PaymentActivity activity) throws Exception {
        // Stops after 200 rounds of 10 ms, about two seconds, and returns the activity either way,
        // so a timeout shows up as a failed visibility assertion rather than an exception.
        for (int i = 0; i < 200 && activity.binding.successBox.getVisibility() != View.VISIBLE
                && activity.binding.errorBox.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            // Idling the main looper runs what the payment posted to the UI thread; sleeping alone
            // would never make the change visible.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void tappedCardShowsTheSuccessScreen() throws Exception {
        HashMap<String, byte[]> tags = TagStore.getInstance().getTags();
        // Tag values the card is expected to report, stored as bytes under the hex tag names the
        // payment looks up.
        tags.put("9F02", TestCard.hex("000000000250"));
        tags.put("009C", new byte[]{0});
        PaymentLoader.INSTANCE.setChannel(new TestCard());

        PaymentActivity activity = runUntilDone(Robolectric.buildActivity(PaymentActivity.class));
        assertEquals(View.VISIBLE, activity.binding.successBox.getVisibility());
        assertEquals(View.GONE, activity.binding.errorBox.getVisibility());
        assertEquals("COMPLETED", activity.binding.tapZoneText.getText().toString());

        // The cancel button on the success screen finishes the activity.
        activity.binding.cancelBox.cancelButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotatingWhileTheCardIsReadKeepsThatRead() throws Exception {
        HashMap<String, byte[]> tags = TagStore.getInstance().getTags();
        tags.put("9F02", TestCard.hex("000000000250"));
        tags.put("009C", new byte[]{0});
        TestCard card = new TestCard();
        // reading opens when the card receives its first command, so the test knows a read is
        // under way; release holds that command until the activity has been recreated.
        CountDownLatch reading = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger reads = new AtomicInteger();
        PaymentLoader.INSTANCE.setChannel(new CardChannel() {
            @Override
            public boolean isCardPresent() {
                return card.isCardPresent();
            }

            @Override
            public byte[] transceive(byte[] command) {
                // The fifth byte of the command gives the length of its data field; commands whose
                // data is this name are counted, so reads counts how many reads began.
                if (new String(command, 5, command[4]).equals("2PAY.SYS.DDF01")) {
                    reads.incrementAndGet();
                }
                reading.countDown();
                try {
                    // Blocks the reading thread; after 5 s it carries on anyway, so a missed
                    // release cannot hang the test.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return card.transceive(command);
            }
        });

        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
        // Waits until the card is inside a command before recreating, so the rotation happens
        // during the read.
        assertTrue(reading.await(5, TimeUnit.SECONDS));
        controller.recreate();
        release.countDown();
        // controller.get() returns the recreated instance, which must show the outcome of the read
        // that the first instance started.
        PaymentActivity activity = awaitOutcome(controller.get());
        assertEquals(View.VISIBLE, activity.binding.successBox.getVisibility());
        // A count of one shows that the new activity took over the running read instead of
        // starting another.
        assertEquals(1, reads.get());
    }

    @Test
    public void noCardShowsTheErrorScreen() throws Exception {
        // No channel is set here, so the payment finds no card and ends on the error box.
        PaymentActivity activity = runUntilDone(Robolectric.buildActivity(PaymentActivity.class));
        assertEquals(View.VISIBLE, activity.binding.errorBox.getVisibility());
        assertEquals(View.GONE, activity.binding.successBox.getVisibility());
    }

    @Test
    public void contactlessScreensBindTheirViews() {
        // Only inflates the layouts and checks that nested include bindings resolve; no activity
        // runs.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        BaseBinding top = BaseBinding.inflate(inflater, null, false);
        assertNotNull(top.tapZoneContainer.tapZoneCircle);
        assertNotNull(top.terminal.amountTextView);
        ContactlessPaymentBottomBinding bottom = ContactlessPaymentBottomBinding.inflate(inflater, null, false);
        assertNotNull(bottom.tapZoneBinding.readingCircle);
        assertNotNull(bottom.cancelBox.cancelButton);
        ActivitySimulatedContactlessPaymentBinding simulated = ActivitySimulatedContactlessPaymentBinding.inflate(inflater);
        assertNotNull(simulated.simulateTapButton);
        assertNotNull(simulated.getRoot());
    }
}
