/*
 * Builds the basic filter catalogue as one top-level list: a single "none" filter entry followed
 * by seven folder entries, each grouping filter items under an id, a label resource and an icon
 * drawable. The one static method fills a shared scratch list with one group's FilterItem entries,
 * wraps that list in a FolderItem appended to the result, then clears it before the next group, so
 * every folder follows the same add, wrap, clear order. Nothing is cached; each call constructs
 * the whole catalogue anew.
 */
package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Provides access to the basic filter assets.
 */
public abstract class FilterPackBasic {

    /**
     * Returns eight top-level entries in the order they are added: first the "imgly_filter_none"
     * filter, then the duotone, black and white, vintage, smooth, cold, warm and legacy folders.
     * Each filter is created from a plain id string plus a string resource for its label, so
     * editing an id string changes the identifier the item is built with, while the visible label
     * comes only from the resource.
     */
    public static DataSourceIdItemList<AbstractIdItem> getFilterPack() {
        // Result list; it receives only the "none" entry and the FolderItem wrappers, never the
        // grouped filters directly.
        DataSourceIdItemList<AbstractIdItem> filterPack = new DataSourceIdItemList<>();

        // Scratch list reused for every folder: it is filled with one group's filters, handed to
        // that group's FolderItem, and then cleared, so it holds only one group's entries at a
        // time.
        DataSourceIdItemList<AbstractIdItem> folderFilterPack = new DataSourceIdItemList<>();

        // Added before any folder so it comes first and sits outside every folder; unlike the
        // folders it carries no image, only an id and a label resource.
        filterPack.add(new FilterItem("imgly_filter_none", R.string.pesdk_filter_asset_none));

        // First group: eight duotone entries, added in the order listed here.
        folderFilterPack.add(new FilterItem("imgly_duotone_desert", R.string.pesdk_filter_asset_duotoneDesert));
        folderFilterPack.add(new FilterItem("imgly_duotone_peach", R.string.pesdk_filter_asset_duotonePeach));
        folderFilterPack.add(new FilterItem("imgly_duotone_clash", R.string.pesdk_filter_asset_duotoneClash));
        folderFilterPack.add(new FilterItem("imgly_duotone_plum", R.string.pesdk_filter_asset_duotonePlum));
        folderFilterPack.add(new FilterItem("imgly_duotone_breezy", R.string.pesdk_filter_asset_duotoneBreezy));
        folderFilterPack.add(new FilterItem("imgly_duotone_deepblue", R.string.pesdk_filter_asset_duotoneDeepBlue));
        folderFilterPack.add(new FilterItem("imgly_duotone_frog", R.string.pesdk_filter_asset_duotoneFrog));
        folderFilterPack.add(new FilterItem("imgly_duotone_sunset", R.string.pesdk_filter_asset_duotoneSunset));
        // The FolderItem takes the folder id, its label resource, an icon built by
        // ImageSource.create from a drawable resource, and the group list filled just above; it is
        // constructed after all of that group's add calls and before the clear that follows.
        filterPack.add(new FolderItem("imgly_filter_category_duotone", R.string.pesdk_filter_folder_duotone, ImageSource.create(R.drawable.pesdk_filter_category_duotone), folderFilterPack));
        folderFilterPack.clear();

        // Second group, seven entries for the black and white folder; the scratch list starts this
        // group empty because of the clear above.
        folderFilterPack.add(new FilterItem("imgly_lut_ad1920", R.string.pesdk_filter_asset_ad1920));
        folderFilterPack.add(new FilterItem("imgly_lut_bw", R.string.pesdk_filter_asset_bw));
        folderFilterPack.add(new FilterItem("imgly_lut_x400", R.string.pesdk_filter_asset_x400));
        folderFilterPack.add(new FilterItem("imgly_lut_litho", R.string.pesdk_filter_asset_litho));
        folderFilterPack.add(new FilterItem("imgly_lut_sepiahigh", R.string.pesdk_filter_asset_sepiaHigh));
        folderFilterPack.add(new FilterItem("imgly_lut_plate", R.string.pesdk_filter_asset_plate));
        folderFilterPack.add(new FilterItem("imgly_lut_sin", R.string.pesdk_filter_asset_sin));
        // Same four-argument pattern as the duotone folder, differing only in id, label resource,
        // icon drawable and the list contents at this point.
        filterPack.add(new FolderItem("imgly_filter_category_bw", R.string.pesdk_filter_folder_b_and_w, ImageSource.create(R.drawable.pesdk_filter_category_b_w), folderFilterPack));
        folderFilterPack.clear();

        // Third group, five entries for the vintage folder.
        folderFilterPack.add(new FilterItem("imgly_lut_blues", R.string.pesdk_filter_asset_blues));
        folderFilterPack.add(new FilterItem("imgly_lut_front", R.string.pesdk_filter_asset_front));
        folderFilterPack.add(new FilterItem("imgly_lut_texas", R.string.pesdk_filter_asset_texas));
        folderFilterPack.add(new FilterItem("imgly_lut_celsius", R.string.pesdk_filter_asset_celsius));
        folderFilterPack.add(new FilterItem("imgly_lut_cool", R.string.pesdk_filter_asset_cool));
        filterPack.add(new FolderItem("imgly_filter_category_vintage", R.string.pesdk_filter_folder_vintage, ImageSource.create(R.drawable.pesdk_filter_category_vintage), folderFilterPack));
        folderFilterPack.clear();

        // Fourth group, six entries for the smooth folder.
        folderFilterPack.add(new FilterItem("imgly_lut_chest", R.string.pesdk_filter_asset_chest));
        folderFilterPack.add(new FilterItem("imgly_lut_winter", R.string.pesdk_filter_asset_winter));
        folderFilterPack.add(new FilterItem("imgly_lut_kdynamic", R.string.pesdk_filter_asset_dynamic));
        folderFilterPack.add(new FilterItem("imgly_lut_fall", R.string.pesdk_filter_asset_fall));
        folderFilterPack.add(new FilterItem("imgly_lut_lenin", R.string.pesdk_filter_asset_lenin));
        folderFilterPack.add(new FilterItem("imgly_lut_pola669", R.string.pesdk_filter_asset_669));
        filterPack.add(new FolderItem("imgly_filter_category_smooth", R.string.pesdk_filter_folder_smooth, ImageSource.create(R.drawable.pesdk_filter_category_smooth), folderFilterPack));
        folderFilterPack.clear();

        // Fifth group, six entries for the cold folder.
        folderFilterPack.add(new FilterItem("imgly_lut_elder", R.string.pesdk_filter_asset_elder));
        folderFilterPack.add(new FilterItem("imgly_lut_orchid", R.string.pesdk_filter_asset_orchid));
        folderFilterPack.add(new FilterItem("imgly_lut_bleached", R.string.pesdk_filter_asset_bleached));
        folderFilterPack.add(new FilterItem("imgly_lut_bleachedblue", R.string.pesdk_filter_asset_bBlue));
        folderFilterPack.add(new FilterItem("imgly_lut_breeze", R.string.pesdk_filter_asset_breeze));
        folderFilterPack.add(new FilterItem("imgly_lut_blueshadows", R.string.pesdk_filter_asset_blueShade));
        filterPack.add(new FolderItem("imgly_filter_category_cold", R.string.pesdk_filter_folder_cold, ImageSource.create(R.drawable.pesdk_filter_category_cold), folderFilterPack));
        folderFilterPack.clear();

        // Sixth group, five entries for the warm folder.
        folderFilterPack.add(new FilterItem("imgly_lut_sunset", R.string.pesdk_filter_asset_sunset));
        folderFilterPack.add(new FilterItem("imgly_lut_eighties", R.string.pesdk_filter_asset_80s));
        folderFilterPack.add(new FilterItem("imgly_lut_evening", R.string.pesdk_filter_asset_evening));
        folderFilterPack.add(new FilterItem("imgly_lut_k2", R.string.pesdk_filter_asset_k2));
        folderFilterPack.add(new FilterItem("imgly_lut_nogreen", R.string.pesdk_filter_asset_noGreen));
        filterPack.add(new FolderItem("imgly_filter_category_warm", R.string.pesdk_filter_folder_warm, ImageSource.create(R.drawable.pesdk_filter_category_warm), folderFilterPack));
        folderFilterPack.clear();


        // The largest group, 32 entries, all placed in the legacy folder; that folder is added
        // last, so it ends up as the final top-level entry after the "none" filter and the six
        // folders before it.
        folderFilterPack.add(new FilterItem("imgly_lut_ancient", R.string.pesdk_filter_asset_ancient));
        folderFilterPack.add(new FilterItem("imgly_lut_cottoncandy", R.string.pesdk_filter_asset_candy));
        folderFilterPack.add(new FilterItem("imgly_lut_classic", R.string.pesdk_filter_asset_classic));
        folderFilterPack.add(new FilterItem("imgly_lut_colorful", R.string.pesdk_filter_asset_colorful));
        folderFilterPack.add(new FilterItem("imgly_lut_creamy", R.string.pesdk_filter_asset_creamy));
        folderFilterPack.add(new FilterItem("imgly_lut_fixie", R.string.pesdk_filter_asset_fixie));
        folderFilterPack.add(new FilterItem("imgly_lut_food", R.string.pesdk_filter_asset_food));
        folderFilterPack.add(new FilterItem("imgly_lut_fridge", R.string.pesdk_filter_asset_fridge));
        folderFilterPack.add(new FilterItem("imgly_lut_glam", R.string.pesdk_filter_asset_glam));
        folderFilterPack.add(new FilterItem("imgly_lut_gobblin", R.string.pesdk_filter_asset_goblin));
        folderFilterPack.add(new FilterItem("imgly_lut_highcontrast", R.string.pesdk_filter_asset_hicon));
        folderFilterPack.add(new FilterItem("imgly_lut_highcarb", R.string.pesdk_filter_asset_carb));
        folderFilterPack.add(new FilterItem("imgly_lut_k1", R.string.pesdk_filter_asset_k1));
        folderFilterPack.add(new FilterItem("imgly_lut_k6", R.string.pesdk_filter_asset_k6));
        folderFilterPack.add(new FilterItem("imgly_lut_keen", R.string.pesdk_filter_asset_keen));
        folderFilterPack.add(new FilterItem("imgly_lut_lomo", R.string.pesdk_filter_asset_lomo));
        folderFilterPack.add(new FilterItem("imgly_lut_lomo100", R.string.pesdk_filter_asset_lomo100));
        folderFilterPack.add(new FilterItem("imgly_lut_lucid", R.string.pesdk_filter_asset_lucid));
        folderFilterPack.add(new FilterItem("imgly_lut_mellow", R.string.pesdk_filter_asset_mellow));
        folderFilterPack.add(new FilterItem("imgly_lut_neat", R.string.pesdk_filter_asset_neat));
        folderFilterPack.add(new FilterItem("imgly_lut_pale", R.string.pesdk_filter_asset_pale));
        folderFilterPack.add(new FilterItem("imgly_lut_pitched", R.string.pesdk_filter_asset_pitched));
        folderFilterPack.add(new FilterItem("imgly_lut_polasx", R.string.pesdk_filter_asset_sx));
        folderFilterPack.add(new FilterItem("imgly_lut_pro400", R.string.pesdk_filter_asset_pro400));
        folderFilterPack.add(new FilterItem("imgly_lut_quozi", R.string.pesdk_filter_asset_quozi));
        folderFilterPack.add(new FilterItem("imgly_lut_settled", R.string.pesdk_filter_asset_settled));
        folderFilterPack.add(new FilterItem("imgly_lut_seventies", R.string.pesdk_filter_asset_70s));
        folderFilterPack.add(new FilterItem("imgly_lut_soft", R.string.pesdk_filter_asset_soft));
        folderFilterPack.add(new FilterItem("imgly_lut_steel", R.string.pesdk_filter_asset_steel));
        folderFilterPack.add(new FilterItem("imgly_lut_summer", R.string.pesdk_filter_asset_summer));
        folderFilterPack.add(new FilterItem("imgly_lut_tender", R.string.pesdk_filter_asset_tender));
        folderFilterPack.add(new FilterItem("imgly_lut_twilight", R.string.pesdk_filter_asset_twilight));
        // Last FolderItem built; after it the result holds all eight top-level entries.
        filterPack.add(new FolderItem("imgly_filter_category_legacy", R.string.pesdk_filter_folder_legacy, ImageSource.create(R.drawable.pesdk_filter_category_legacy), folderFilterPack));
        folderFilterPack.clear();

        // At this point the result holds 1 + 7 = 8 entries, and the folders contain 8, 7, 5, 6, 6,
        // 5 and 32 filters, 69 in total, so with the "none" entry the method creates 70 FilterItem
        // objects per call.
        return filterPack;
    }
}
