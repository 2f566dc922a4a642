/*
 * Registers the adjustment tool's panel class and its title string with UiState under the id
 * "imgly_tool_adjustment".
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.adjustment.R;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

final class InitUiAdjustments {

    /**
     * Empty; the work is done in the static block, which Java runs once when the class is first
     * initialized, for example on the first call to this method.
     */
    static void init(SettingsHolderInterface settingsModel) {
    }

    static {
        UiState.addPanel(new PanelData("imgly_tool_adjustment", AdjustmentToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_adjustment", R.string.pesdk_adjustments_title_name));
    }

}
