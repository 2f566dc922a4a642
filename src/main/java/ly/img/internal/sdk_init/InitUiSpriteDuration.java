/*
 * Registers the sprite duration tool panel and its title in UiState under
 * "imgly_tool_sprite_duration". Both the panel class and the R class come from a separate sprite
 * duration package, not from pesdk.ui.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk_mobile_ui_sprite_duration.R;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

final class InitUiSpriteDuration {

    static void init(SettingsHolderInterface settingsModel) {
    }

    static {
        // The same id string is used in the TitleData call below so that UiState can match the
        // title to this panel.
        UiState.addPanel(new PanelData("imgly_tool_sprite_duration", SpriteDurationToolPanel.class));
        // The title string is taken from the sprite duration module's own R.string.
        UiState.addTitle(new TitleData("imgly_tool_sprite_duration", R.string.vesdk_sprite_duration));
    }

}
