/*
 * Registers the five text tool panels in UiState, each with a title under a matching tool id. All
 * of this happens in the static initializer, so it runs once per class initialization. The empty
 * init method exists so that a call to it initializes the class and triggers the registrations.
 * Registration order follows the statement order below.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;
import ly.img.android.pesdk.ui.text.R;

final class InitUiText {
    static {
        // Both the background and foreground color panels use the text color title string.
        UiState.addPanel(new PanelData("imgly_tool_text_background_color", ColorOptionTextBackgroundToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_background_color", R.string.pesdk_text_title_textColor));

        UiState.addPanel(new PanelData("imgly_tool_text_foreground_color", ColorOptionTextForegroundToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_foreground_color", R.string.pesdk_text_title_textColor));

        UiState.addPanel(new PanelData("imgly_tool_text_font"            , TextFontOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_font"            , R.string.pesdk_text_title_font));

        UiState.addPanel(new PanelData("imgly_tool_text_options"         , TextOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_options"         , R.string.pesdk_text_title_options));

        UiState.addPanel(new PanelData("imgly_tool_text"                 , TextToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text"                 , R.string.pesdk_text_title_input));
    }

    /**
     * No work of its own; calling it forces class initialization, which runs the static block
     * once.
     */
    static void init(SettingsHolderInterface settingsHolder) {

    }
}
