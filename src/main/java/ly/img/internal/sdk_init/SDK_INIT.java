/*
 * Runs every per-feature init method, passing each the same settings holder. Each static call
 * first initializes its class if needed, so any registrations in its static block happen before
 * that method body runs. The call order matches the list in SDK_INIT_UI_STATE.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

public class SDK_INIT {
    public static void init(Object settings) {
        // The argument is typed as Object; anything that is not a SettingsHolderInterface fails
        // here with a ClassCastException before any init runs.
        SettingsHolderInterface settingsHolder = (SettingsHolderInterface) settings;
        InitAssetsFrameBasic.init(settingsHolder);
        InitUiFrame.init(settingsHolder);
        InitUiFilter.init(settingsHolder);
        InitUiTextDesign.init(settingsHolder);
        InitUiSticker.init(settingsHolder);
        InitUiFocus.init(settingsHolder);
        InitAssetsOverlayBasic.init(settingsHolder);
        InitUiOverlay.init(settingsHolder);
        InitUiAll.init(settingsHolder);
        InitUiAdjustments.init(settingsHolder);
        InitUiTransform.init(settingsHolder);
        InitAssetsFontBasic.init(settingsHolder);
        InitBackendTextDesign.init(settingsHolder);
        InitAssetsFontsTextDesign.init(settingsHolder);
        InitAssetsFontShared.init(settingsHolder);
        InitUiText.init(settingsHolder);
        InitUiBrush.init(settingsHolder);
        InitUiCore.init(settingsHolder);
        InitAssetsStickerShape.init(settingsHolder);
        InitAssetsFilterBasic.init(settingsHolder);
        InitAssetsStickerEmoticons.init(settingsHolder);
        InitBackendFrame.init(settingsHolder);
        InitBackendOverlay.init(settingsHolder);
        InitUiSpriteDuration.init(settingsHolder);
    }
}
