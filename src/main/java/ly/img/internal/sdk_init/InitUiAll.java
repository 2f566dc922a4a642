/*
 * Registers the video trim tool with UiState from a static initializer, so registration depends on
 * the class being initialized, not on the holder passed to init.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel;
import ly.img.android.pesdk.ui.video_trim.R;

/**
 * Registers the panels of the shared UI module: the video trim panel.
 */
final class InitUiAll {

    /**
     * Empty; registration runs once, at class load.
     */
    static void init(SettingsHolderInterface settingsModel) {
    }

    static {
        UiState.addPanel(new PanelData("imgly_tool_trim", VideoTrimToolPanel.class));
        // Uses the same id as the panel above, which ties this string resource to the trim panel.
        UiState.addTitle(new TitleData("imgly_tool_trim", R.string.vesdk_video_trim_title_name));
    }
}
