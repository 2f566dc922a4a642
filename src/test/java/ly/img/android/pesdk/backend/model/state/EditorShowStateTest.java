/*
 * Exercises EditorShowState through a SettingsList whose listener records the name of every event
 * fired, so tests can check computed geometry and event order together. setUp gives LoadState a
 * 400 by 200 source before EditorShowState is fetched. Each test then sets a preview size or a
 * lifecycle step and reads the results back.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorShowStateTest {
    private final List<String> events = new ArrayList<>();
    private SettingsList settings;
    private EditorShowState state;

    @Before
    public void setUp() {
        settings = new SettingsList();
        // The listener appends each event name, keeping order and duplicates, which the exact list
        // and the frequency counts below rely on.
        settings.addEventListener(events::add);
        settings.getSettingsModel(LoadState.class).setSourceSize(new ImageSize(400, 200));
        state = settings.getSettingsModel(EditorShowState.class);
    }

    @Test
    public void imageIsFittedToTheVisibleStage() {
        state.setPreviewSize(0, 0, 800, 600);
        // Worked numbers: an 800 by 600 preview over a 400 by 200 source gives width and height
        // ratios of 2 and 3. The expected scale of 2 is the smaller ratio, so the image covers 800
        // by 400, centred with 100 above and below (top 100, bottom 500).
        state.invalidateImageRect(settings.getSettingsModel(LoadState.class));

        assertEquals(List.of("EditorShowState.CHANGE_SIZE", "EditorShowState.IMAGE_RECT", "EditorShowState.TRANSFORMATION"), events);
        assertEquals(new Rect(0, 0, 400, 200), state.getImageRect());
        assertEquals(2f, state.getScale(), 0.0001f);
        MultiRect region = state.obtainVisibleImageRegion();
        assertEquals(0f, region.left, 0.001f);
        assertEquals(100f, region.top, 0.001f);
        assertEquals(800f, region.right, 0.001f);
        assertEquals(500f, region.bottom, 0.001f);

        // a bottom cut shrinks the visible stage, and the fit follows it
        state.setStageBottomCut(300);
        assertEquals(new Rect(0, 0, 800, 300), state.getVisibleStage(new Rect()));
        // With the stage cut to 800 by 300, the ratios are 800 / 400 = 2 and 300 / 200 = 1.5, and
        // the refit takes 1.5.
        state.fitImageToStage(false);
        assertEquals(1.5f, state.getScale(), 0.0001f);
    }

    @Test
    public void previewReadyOnlyAfterReadyAndFirstRender() {
        // Two renders before callReady do not make the preview ready. Both are still reported as
        // PREVIEW_RENDERED, while PREVIEW_IS_READY fires only once, after callReady.
        state.glPreviewRendered();
        state.glPreviewRendered();
        assertFalse(state.isPreviewReady());
        state.callReady();
        assertTrue(state.isPreviewReady());
        assertEquals(1, Collections.frequency(events, "EditorShowState.PREVIEW_IS_READY"));
        assertEquals(2, Collections.frequency(events, "EditorShowState.PREVIEW_RENDERED"));
    }

    @Test
    public void pauseAndResumeTrackForeground() {
        state.notifyOnResume();
        assertTrue(state.isForeground());
        state.notifyOnPause();
        assertFalse(state.isForeground());
        assertEquals(List.of("EditorShowState.RESUME", "EditorShowState.PAUSE"), events);
    }

    @Test
    public void emptySourceLeavesImageRectAlone() {
        // A 0 by 0 source gives nothing to fit, and invalidateImageRect fires no IMAGE_RECT event.
        settings.getSettingsModel(LoadState.class).setSourceSize(new ImageSize(0, 0));
        state.setPreviewSize(0, 0, 800, 600);
        state.invalidateImageRect(settings.getSettingsModel(LoadState.class));
        assertFalse(events.contains("EditorShowState.IMAGE_RECT"));
    }
}
