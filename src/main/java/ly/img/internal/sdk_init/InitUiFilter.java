/*
 * Registers the filter tool's panel class and title string in UiState under "imgly_tool_filter".
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.filter.R;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FilterToolPanel;

final class InitUiFilter {

    /**
     * The body is empty; the first call triggers the one-time static registration below.
     */
    static void init(SettingsHolderInterface settingsModel) {
    }

    static {
        UiState.addPanel(new PanelData("imgly_tool_filter", FilterToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_filter", R.string.pesdk_filter_title_name));
    }

}
