/*
 * Checks that the video features stay off when the licence does not grant them.
 * VideoCompositionSettings stays empty even after LoadState has a video source, and
 * VideoTrimToolPanel throws instead of attaching its view.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;
import ly.img.android.pesdk.backend.decoder.VideoSource;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The licence stand-in grants no feature: composition and trim stop at their gates. */
@RunWith(RobolectricTestRunner.class)
public class VideoLicenceGateTest {

    @Test
    public void compositionIsNotSetUpWithoutTheFeature() {
        SettingsList settings = new SettingsList();
        // The video source is set on LoadState before the composition settings are fetched, so the
        // composition has already seen a source when it is read.
        settings.getSettingsModel(LoadState.class).setVideoSource(VideoSource.create(Uri.parse("file:///sdcard/clip.mp4")));

        VideoCompositionSettings composition = settings.getSettingsModel(VideoCompositionSettings.class);

        assertFalse(composition.isAllowedWithLicensed());
        assertTrue(composition.getVideos().isEmpty());
        // The duration is in nanoseconds and is 0 because no video was added.
        assertEquals(0L, composition.getDurationInNano());
        assertFalse(composition.hasNonDefaults());
    }

    @Test
    public void trimPanelIsRefusedWithoutTheFeature() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateHandler handler = new StateHandler(activity, new SettingsList());
        FrameLayout parent = new FrameLayout(activity);

        try {
            new VideoTrimToolPanel(handler).attach(activity, parent);
            // AssertionError is not caught by the catch below, so reaching this line fails the
            // test.
            throw new AssertionError("trim panel opened without a licence");
        } catch (AbstractToolPanel.FeatureNotLicensedException expected) {
            // The parent still has no children, so nothing from the panel was added before the
            // refusal.
            assertEquals(0, parent.getChildCount());
        }
    }
}
