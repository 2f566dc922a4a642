/*
 * Sets the holder's UI theme to Theme_Imgly by way of the UiConfigTheme settings model; a null
 * holder throws.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

final class InitUiCore {

    static void init(SettingsHolderInterface settingsModel) {
        settingsModel.getSettingsModel(UiConfigTheme.class).setTheme(R.style.Theme_Imgly);
    }

}
