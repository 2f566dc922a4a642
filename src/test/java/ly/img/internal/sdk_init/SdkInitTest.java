/*
 * Checks that the editor SDK's generated init code fills a new SettingsList with asset maps for
 * fonts, frames, overlays, blend modes, stickers and LUT filters, and sets the default UI theme.
 * It also checks that these assets are present again after a Parcel round trip, that a few
 * generated resource ids keep fixed values, and that the UI-state init registers tool panels and
 * titles. Robolectric supplies the application, its resources and its asset manager, which the
 * font check and IMGLY.initSDK need.
 */
package ly.img.internal.sdk_init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import java.io.IOException;
import ly.img.android.IMGLY;
import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    /**
     * Every lookup goes through the AssetConfig model of one fresh SettingsList, so the counts
     * show what its constructor registers and nothing added afterwards.
     */
    @Test
    public void newSettingsListRegistersAssetsAndTheme() throws IOException {
        SettingsList settings = new SettingsList();
        AssetConfig assets = settings.getSettingsModel(AssetConfig.class);

        assertEquals(58, assets.getAssetMap(FontAsset.class).getSize());
        assertEquals("fonts/imgly_font_permanent_marker.ttf",
            assets.getAssetMap(FontAsset.class).get("imgly_font_permanent_marker").getFontPath());
        // four patch frames plus the "none" frame
        for (FontAsset font : assets.getAssetMap(FontAsset.class)) {
            // AssetManager.open throws IOException when no asset file exists at the path, which is
            // why the method declares it; one font with a bad path fails the whole test.
            RuntimeEnvironment.getApplication().getAssets().open(font.getFontPath()).close();
        }
        // Five entries in all, "imgly_frame_none" among them.
        assertEquals(5, assets.getAssetMap(FrameAsset.class).getSize());
        // A delta of 0f asks for an exact float match with 0.075.
        assertEquals(0.075f, assets.getAssetMap(FrameAsset.class).get("imgly_frame_dia").getRelativeWidth(), 0f);
        // The "none" frame is registered like the others but carries no patch frame to draw.
        assertNull(assets.getAssetMap(FrameAsset.class).get("imgly_frame_none").getPatchFrame());
        // the "none" backdrop comes first
        assertSame(OverlayAsset.NONE_BACKDROP, assets.getAssetMap(OverlayAsset.class).iterator().next());
        // Seven includes NONE_BACKDROP, since the line above shows it is the first entry of this
        // same map.
        assertEquals(7, assets.getAssetMap(OverlayAsset.class).getSize());
        assertEquals(BlendMode.SCREEN, assets.getAssetMap(OverlayAsset.class).get("imgly_overlay_lightleak1").getDefaultBlendMode());
        // Blend mode assets are keyed by plain ids such as "soft_light", not by the "imgly_"
        // prefix the other maps use.
        assertEquals(9, assets.getAssetMap(BlendModeAsset.class).getSize());
        assertEquals(BlendMode.SOFT_LIGHT, assets.getAssetMap(BlendModeAsset.class).get("soft_light").getBlendMode());
        assertEquals(78, assets.getAssetMap(ImageStickerAsset.class).getSize());
        assertEquals(ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER,
            assets.getAssetMap(ImageStickerAsset.class).get("imgly_sticker_shapes_badge_01").getOptionMode());
        assertEquals(61, assets.getAssetMap(LutColorFilterAsset.class).getSize());
        // The theme is compared as a style resource id from the UI module's R class.
        assertEquals(ly.img.android.pesdk.ui.R.style.Theme_Imgly, settings.getSettingsModel(UiConfigTheme.class).getTheme());
    }

    /**
     * Writing leaves the parcel's position at the end of the data, so it is reset to 0 before the
     * CREATOR reads; without that the read would start past everything written.
     */
    @Test
    public void settingsListReadFromAParcelRegistersTheAssets() {
        Parcel parcel = Parcel.obtain();
        new SettingsList().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        SettingsList settings = SettingsList.CREATOR.createFromParcel(parcel);

        AssetConfig assets = settings.getSettingsModel(AssetConfig.class);
        // The same counts as on a fresh list, so a SettingsList built from a parcel gets its
        // assets registered too.
        assertEquals(58, assets.getAssetMap(FontAsset.class).getSize());
        assertEquals(78, assets.getAssetMap(ImageStickerAsset.class).getSize());
        assertEquals(5, assets.getAssetMap(FrameAsset.class).getSize());
        assertEquals(61, assets.getAssetMap(LutColorFilterAsset.class).getSize());
    }

    @Test
    public void pinnedIdsKeepTheirValues() {
        // Compares generated resource ids against fixed values, so any change in how ids are
        // assigned to these resources fails here.
        assertEquals(0x7f08024e, ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_top);
        assertEquals(0x7f140286, ly.img.android.pesdk.assets.frame.basic.R.string.pesdk_frame_asset_dia);
        assertEquals(0x7f080356, ly.img.android.pesdk.assets.filter.basic.R.drawable.imgly_lut_glam_5_5_128);
    }

    @Test
    public void uiStateInitRegistersPanelsAndTitles() {
        // The SDK is initialised with the Robolectric application before the UI-state init runs
        // and panels are looked up.
        IMGLY.initSDK(RuntimeEnvironment.getApplication());
        SDK_INIT_UI_STATE.init();

        // "imgly_tool_frame" maps to the option panel, while the replacement tool id maps to
        // FrameToolPanel.
        assertSame(FrameOptionToolPanel.class, UiState.getPanelData("imgly_tool_frame").getPanelClass());
        assertSame(FrameToolPanel.class, UiState.getPanelData("imgly_tool_frame_replacement").getPanelClass());
        assertSame(SpriteDurationToolPanel.class, UiState.getPanelData("imgly_tool_sprite_duration").getPanelClass());
        assertSame(VideoTrimToolPanel.class, UiState.getPanelData("imgly_tool_trim").getPanelClass());
        assertNotNull(UiState.getPanelData("imgly_tool_sticker_ink_color"));
        // The title name is compared through toString() because the getter returns a non-String
        // value.
        assertEquals("Options", UiState.getTitleData("imgly_tool_frame").getName().toString());
    }

    /**
     * Passes only if SDK_INIT.init throws ClassCastException when handed a plain Object.
     */
    @Test(expected = ClassCastException.class)
    public void initRefusesAnythingButASettingsHolder() {
        SDK_INIT.init(new Object());
    }
}
