/*
 * Registers the focus tool's panel class and title string in UiState under the id
 * "imgly_tool_focus".
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.focus.R;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FocusToolPanel;

final class InitUiFocus {

    /**
     * The holder argument is unused, and the registrations are global in UiState, not tied to any
     * holder.
     */
    static void init(SettingsHolderInterface settingsModel) {
    }

    static {
        UiState.addPanel(new PanelData("imgly_tool_focus", FocusToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_focus", R.string.pesdk_focus_title_name));
    }

}
