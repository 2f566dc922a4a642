/*
 * Robolectric tests that run PaymentActivity through a simulated contactless read and check which
 * result box it ends on. They also check that three contactless layouts inflate with their nested
 * views. A test first fills the shared TagStore with tags and gives PaymentLoader a TestCard
 * channel, then builds the activity. runUntilDone then pumps the main looper until the success or
 * error box shows. The channel is held on a singleton, so tearDown clears it after every test and
 * one test's card never reaches the next.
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

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    @After
    public void tearDown() {
        PaymentLoader.INSTANCE.setChannel(null);
    }

    /**
     * Sets the activity up, then polls at most 200 times with a 10 ms real sleep, so about 2 s,
     * idling the main looper each round so posted UI work runs. It returns the activity whatever
     * the outcome, so the asserts are what tell success from a timeout.
     */
    private static PaymentActivity runUntilDone(ActivityController<PaymentActivity> controller) throws Exception {
        PaymentActivity activity = controller.setup().get();
        for (int i = 0; i < 200 && activity.binding.successBox.getVisibility() != View.VISIBLE
                && activity.binding.errorBox.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void tappedCardShowsTheSuccessScreen() throws Exception {
        HashMap<String, byte[]> tags = TagStore.getInstance().getTags();
        tags.put("9F02", TestCard.hex("000000000250"));
        tags.put("009C", new byte[]{0});
        PaymentLoader.INSTANCE.setChannel(new TestCard());

        // The read begins as part of controller setup, so the tags and channel above must be in
        // place before this call.
        PaymentActivity activity = runUntilDone(Robolectric.buildActivity(PaymentActivity.class));
        assertEquals(View.VISIBLE, activity.binding.successBox.getVisibility());
        assertEquals(View.GONE, activity.binding.errorBox.getVisibility());
        assertEquals("COMPLETED", activity.binding.tapZoneText.getText().toString());

        // Cancel on the success screen is expected to finish the activity rather than restart the
        // read.
        activity.binding.cancelBox.cancelButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noCardShowsTheErrorScreen() throws Exception {
        // No channel is set here, so the read has nothing to talk to and must end on the error
        // box.
        PaymentActivity activity = runUntilDone(Robolectric.buildActivity(PaymentActivity.class));
        assertEquals(View.VISIBLE, activity.binding.errorBox.getVisibility());
        assertEquals(View.GONE, activity.binding.successBox.getVisibility());
    }

    @Test
    public void contactlessScreensBindTheirViews() {
        // Each layout is inflated with no parent and no attach. This only proves that the nested
        // include bindings resolve to real views.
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
