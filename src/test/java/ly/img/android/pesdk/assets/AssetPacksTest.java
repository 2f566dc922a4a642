/*
 * Loads the built-in filter and frame packs and checks them against the asset registry of a fresh
 * SettingsList. The filter pack is walked one level deep: its top-level entries are a none entry
 * and folders. Every folder item whose id starts with imgly_lut_ must resolve to a
 * LutColorFilterAsset in AssetConfig. The frame pack is flat, and each of its items must resolve
 * to a FrameAsset and carry a thumbnail resource.
 */
package ly.img.android.pesdk.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic;
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.config.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetPacksTest {

    @Test
    public void filterPackHoldsNoneAndSevenFoldersOfRegisteredFilters() {
        // The SDK is initialised with the Robolectric application before the filter pack is built;
        // the frame test below builds its pack without this call.
        IMGLY.initSDK(RuntimeEnvironment.getApplication());
        DataSourceIdItemList<AbstractIdItem> pack = FilterPackBasic.getFilterPack();
        AssetConfig assets = new SettingsList().getSettingsModel(AssetConfig.class);

        // Eight entries: the none entry at index 0 and seven folders.
        assertEquals(8, pack.size());
        assertEquals("imgly_filter_none", pack.get(0).getId());
        FolderItem duotone = (FolderItem) pack.findById("imgly_filter_category_duotone");
        // each folder keeps its own items although the pack reuses one working list
        assertEquals(8, duotone.getItemList().size());
        assertEquals("Duotone", duotone.getName());
        int luts = 0;
        for (AbstractIdItem entry : pack) {
            // The none entry is not a folder and is skipped; only folders are opened.
            if (!(entry instanceof FolderItem)) continue;
            for (AbstractItem item : ((FolderItem) entry).getItemList()) {
                // Every item inside a folder is cast to AbstractIdItem, so an item of any other
                // type would fail the test here.
                String id = ((AbstractIdItem) item).getId();
                if (id.startsWith("imgly_lut_")) {
                    assertNotNull(id, assets.getAssetMap(LutColorFilterAsset.class).get(id));
                    luts++;
                }
            }
        }
        // 61 is the total across all seven folders, so a lookup table entry lost or added anywhere
        // changes this count.
        assertEquals(61, luts);
    }

    @Test
    public void framePackEntriesAllHaveFrameAssets() {
        DataSourceIdItemList<FrameItem> pack = FramePackBasic.getFramePack();
        AssetConfig assets = new SettingsList().getSettingsModel(AssetConfig.class);

        assertEquals(5, pack.size());
        for (FrameItem item : pack) {
            assertNotNull(item.getId(), assets.getAssetMap(FrameAsset.class).get(item.getId()));
            // Android never hands out resource id 0, so a non-zero value shows a thumbnail
            // resource was assigned.
            assertTrue(item.getThumbnailResId() != 0);
        }
        assertEquals(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_thumb,
            pack.findById("imgly_frame_dia").getThumbnailResId());
    }
}
