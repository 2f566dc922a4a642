/*
 * Fills the asset settings' LUT colour filter map with the basic pack in one pass. init fetches
 * the map once, then adds one LutColorFilterAsset per filter, each built from a string id, an
 * ImageSource over a drawable in this module's R class, and the numbers 5, 5, 128, which every
 * entry passes unchanged. The map is the only state touched, and the 61 entries go in
 * alphabetically by id. Nothing here reads the map back or checks what is already in it; what
 * happens to the added entries is up to ConfigMap.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.filter.basic.R;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * Registers the basic LUT filters; each id is its lookup-table drawable's name without the
 * _5_5_128 suffix (5 x 5 tiles of 128 px), the ids FilterPackBasic lists. The drawables without
 * that suffix are taken to have the same layout.
 */
final class InitAssetsFilterBasic {

    /**
     * Package-private and static, so only classes in ly.img.internal.sdk_init can call it. It
     * needs a settings holder whose AssetConfig model can be obtained, because every add goes
     * through the map taken from that model.
     */
    static void init(SettingsHolderInterface settingsHolder) {
        // All 61 adds go to this one map reference. The class argument LutColorFilterAsset picks
        // which of the config's asset maps receives them.
        ConfigMap<LutColorFilterAsset> filters = settingsHolder.getSettingsModel(AssetConfig.class).getAssetMap(LutColorFilterAsset.class);
        // The pattern every line follows: the id is a plain string, and the drawable is that id
        // plus _5_5_128 when a suffixed file exists. R.drawable fields are generated from the
        // resource files, so renaming or deleting a drawable makes its line fail to compile rather
        // than fail at run time.
        filters.add(new LutColorFilterAsset("imgly_lut_ad1920", ImageSource.create(R.drawable.imgly_lut_ad1920_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_ancient", ImageSource.create(R.drawable.imgly_lut_ancient_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_bleached", ImageSource.create(R.drawable.imgly_lut_bleached_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_bleachedblue", ImageSource.create(R.drawable.imgly_lut_bleachedblue_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_blues", ImageSource.create(R.drawable.imgly_lut_blues_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_blueshadows", ImageSource.create(R.drawable.imgly_lut_blueshadows_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_breeze", ImageSource.create(R.drawable.imgly_lut_breeze_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_bw", ImageSource.create(R.drawable.imgly_lut_bw_5_5_128), 5, 5, 128));
        // From here on, the naming is mixed. celsius, chest, fixie, fridge, front, k2, lomo,
        // mellow, sin and texas use a drawable named exactly like the id, yet pass the same 5, 5,
        // 128 as the suffixed ones. A drawable with another tile layout needs its own numbers on
        // its line.
        filters.add(new LutColorFilterAsset("imgly_lut_celsius", ImageSource.create(R.drawable.imgly_lut_celsius), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_chest", ImageSource.create(R.drawable.imgly_lut_chest), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_classic", ImageSource.create(R.drawable.imgly_lut_classic_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_colorful", ImageSource.create(R.drawable.imgly_lut_colorful_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_cool", ImageSource.create(R.drawable.imgly_lut_cool_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_cottoncandy", ImageSource.create(R.drawable.imgly_lut_cottoncandy_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_creamy", ImageSource.create(R.drawable.imgly_lut_creamy_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_eighties", ImageSource.create(R.drawable.imgly_lut_eighties_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_elder", ImageSource.create(R.drawable.imgly_lut_elder_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_evening", ImageSource.create(R.drawable.imgly_lut_evening_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_fall", ImageSource.create(R.drawable.imgly_lut_fall_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_fixie", ImageSource.create(R.drawable.imgly_lut_fixie), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_food", ImageSource.create(R.drawable.imgly_lut_food_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_fridge", ImageSource.create(R.drawable.imgly_lut_fridge), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_front", ImageSource.create(R.drawable.imgly_lut_front), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_glam", ImageSource.create(R.drawable.imgly_lut_glam_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_gobblin", ImageSource.create(R.drawable.imgly_lut_gobblin_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_highcarb", ImageSource.create(R.drawable.imgly_lut_highcarb_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_highcontrast", ImageSource.create(R.drawable.imgly_lut_highcontrast_5_5_128), 5, 5, 128));
        // k1, k2 and k6 are three separate entries, and only k2's drawable lacks the suffix, so
        // each line must be checked on its own when drawables are renamed.
        filters.add(new LutColorFilterAsset("imgly_lut_k1", ImageSource.create(R.drawable.imgly_lut_k1_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_k2", ImageSource.create(R.drawable.imgly_lut_k2), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_k6", ImageSource.create(R.drawable.imgly_lut_k6_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_kdynamic", ImageSource.create(R.drawable.imgly_lut_kdynamic_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_keen", ImageSource.create(R.drawable.imgly_lut_keen_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_lenin", ImageSource.create(R.drawable.imgly_lut_lenin_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_litho", ImageSource.create(R.drawable.imgly_lut_litho_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_lomo", ImageSource.create(R.drawable.imgly_lut_lomo), 5, 5, 128));
        // lomo100 is a separate entry from lomo on the line above, with its own suffixed drawable.
        // The shared prefix ties the two together in no way.
        filters.add(new LutColorFilterAsset("imgly_lut_lomo100", ImageSource.create(R.drawable.imgly_lut_lomo100_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_lucid", ImageSource.create(R.drawable.imgly_lut_lucid_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_mellow", ImageSource.create(R.drawable.imgly_lut_mellow), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_neat", ImageSource.create(R.drawable.imgly_lut_neat_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_nogreen", ImageSource.create(R.drawable.imgly_lut_nogreen_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_orchid", ImageSource.create(R.drawable.imgly_lut_orchid_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_pale", ImageSource.create(R.drawable.imgly_lut_pale_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_pitched", ImageSource.create(R.drawable.imgly_lut_pitched_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_plate", ImageSource.create(R.drawable.imgly_lut_plate_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_pola669", ImageSource.create(R.drawable.imgly_lut_pola669_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_polasx", ImageSource.create(R.drawable.imgly_lut_polasx_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_pro400", ImageSource.create(R.drawable.imgly_lut_pro400_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_quozi", ImageSource.create(R.drawable.imgly_lut_quozi_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_sepiahigh", ImageSource.create(R.drawable.imgly_lut_sepiahigh_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_settled", ImageSource.create(R.drawable.imgly_lut_settled_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_seventies", ImageSource.create(R.drawable.imgly_lut_seventies_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_sin", ImageSource.create(R.drawable.imgly_lut_sin), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_soft", ImageSource.create(R.drawable.imgly_lut_soft_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_steel", ImageSource.create(R.drawable.imgly_lut_steel_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_summer", ImageSource.create(R.drawable.imgly_lut_summer_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_sunset", ImageSource.create(R.drawable.imgly_lut_sunset_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_tender", ImageSource.create(R.drawable.imgly_lut_tender_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_texas", ImageSource.create(R.drawable.imgly_lut_texas), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_twilight", ImageSource.create(R.drawable.imgly_lut_twilight_5_5_128), 5, 5, 128));
        filters.add(new LutColorFilterAsset("imgly_lut_winter", ImageSource.create(R.drawable.imgly_lut_winter_5_5_128), 5, 5, 128));
        // Last entry. Nothing in this method rejects a repeated id, and keeping the ids
        // alphabetical lets a duplicate be spotted by eye when a filter is added.
        filters.add(new LutColorFilterAsset("imgly_lut_x400", ImageSource.create(R.drawable.imgly_lut_x400_5_5_128), 5, 5, 128));
    }

}
