/*
 * Gives names to int drawable resource identifiers as public static final constants, so other code
 * can write a name such as imgly_lut_bw_5_5_128 where a drawable ID is expected instead of a raw
 * number. There are no methods and no state beyond these constants: nothing here runs, callers
 * only read the fields, and so there is no call order to keep.
 */
package ly.img.android.pesdk.assets.filter.basic;

/**
 * Each field is a static final int with a constant initializer, which Java treats as a
 * compile-time constant and copies into every class that reads it; a changed value here therefore
 * reaches other classes only once they are compiled again.
 */
public final class R$drawable {
   /**
    * From this field through imgly_lut_x400_5_5_128 the values rise by exactly one per field, in
    * the same alphabetical order as the names, from 0x7f08033f to 0x7f08037b: 61 fields, no two
    * sharing a value.
    */
   public static final int imgly_lut_ad1920_5_5_128 = 0x7f08033f;
   public static final int imgly_lut_ancient_5_5_128 = 0x7f080340;
   public static final int imgly_lut_bleached_5_5_128 = 0x7f080341;
   public static final int imgly_lut_bleachedblue_5_5_128 = 0x7f080342;
   public static final int imgly_lut_blues_5_5_128 = 0x7f080343;
   public static final int imgly_lut_blueshadows_5_5_128 = 0x7f080344;
   public static final int imgly_lut_breeze_5_5_128 = 0x7f080345;
   public static final int imgly_lut_bw_5_5_128 = 0x7f080346;
   /**
    * Not every name ends in _5_5_128: this one, imgly_lut_k2, imgly_lut_texas and several others
    * stop at the bare stem, so a field name cannot be built by appending that ending to a stem in
    * every case.
    */
   public static final int imgly_lut_celsius = 0x7f080347;
   public static final int imgly_lut_chest = 0x7f080348;
   public static final int imgly_lut_classic_5_5_128 = 0x7f080349;
   public static final int imgly_lut_colorful_5_5_128 = 0x7f08034a;
   public static final int imgly_lut_cool_5_5_128 = 0x7f08034b;
   public static final int imgly_lut_cottoncandy_5_5_128 = 0x7f08034c;
   public static final int imgly_lut_creamy_5_5_128 = 0x7f08034d;
   public static final int imgly_lut_eighties_5_5_128 = 0x7f08034e;
   public static final int imgly_lut_elder_5_5_128 = 0x7f08034f;
   public static final int imgly_lut_evening_5_5_128 = 0x7f080350;
   public static final int imgly_lut_fall_5_5_128 = 0x7f080351;
   public static final int imgly_lut_fixie = 0x7f080352;
   public static final int imgly_lut_food_5_5_128 = 0x7f080353;
   public static final int imgly_lut_fridge = 0x7f080354;
   public static final int imgly_lut_front = 0x7f080355;
   public static final int imgly_lut_glam_5_5_128 = 0x7f080356;
   public static final int imgly_lut_gobblin_5_5_128 = 0x7f080357;
   public static final int imgly_lut_highcarb_5_5_128 = 0x7f080358;
   public static final int imgly_lut_highcontrast_5_5_128 = 0x7f080359;
   public static final int imgly_lut_k1_5_5_128 = 0x7f08035a;
   public static final int imgly_lut_k2 = 0x7f08035b;
   public static final int imgly_lut_k6_5_5_128 = 0x7f08035c;
   public static final int imgly_lut_kdynamic_5_5_128 = 0x7f08035d;
   public static final int imgly_lut_keen_5_5_128 = 0x7f08035e;
   public static final int imgly_lut_lenin_5_5_128 = 0x7f08035f;
   public static final int imgly_lut_litho_5_5_128 = 0x7f080360;
   public static final int imgly_lut_lomo = 0x7f080361;
   public static final int imgly_lut_lomo100_5_5_128 = 0x7f080362;
   public static final int imgly_lut_lucid_5_5_128 = 0x7f080363;
   public static final int imgly_lut_mellow = 0x7f080364;
   public static final int imgly_lut_neat_5_5_128 = 0x7f080365;
   public static final int imgly_lut_nogreen_5_5_128 = 0x7f080366;
   public static final int imgly_lut_orchid_5_5_128 = 0x7f080367;
   public static final int imgly_lut_pale_5_5_128 = 0x7f080368;
   public static final int imgly_lut_pitched_5_5_128 = 0x7f080369;
   public static final int imgly_lut_plate_5_5_128 = 0x7f08036a;
   public static final int imgly_lut_pola669_5_5_128 = 0x7f08036b;
   public static final int imgly_lut_polasx_5_5_128 = 0x7f08036c;
   public static final int imgly_lut_pro400_5_5_128 = 0x7f08036d;
   public static final int imgly_lut_quozi_5_5_128 = 0x7f08036e;
   public static final int imgly_lut_sepiahigh_5_5_128 = 0x7f08036f;
   public static final int imgly_lut_settled_5_5_128 = 0x7f080370;
   public static final int imgly_lut_seventies_5_5_128 = 0x7f080371;
   public static final int imgly_lut_sin = 0x7f080372;
   public static final int imgly_lut_soft_5_5_128 = 0x7f080373;
   public static final int imgly_lut_steel_5_5_128 = 0x7f080374;
   public static final int imgly_lut_summer_5_5_128 = 0x7f080375;
   public static final int imgly_lut_sunset_5_5_128 = 0x7f080376;
   public static final int imgly_lut_tender_5_5_128 = 0x7f080377;
   public static final int imgly_lut_texas = 0x7f080378;
   public static final int imgly_lut_twilight_5_5_128 = 0x7f080379;
   public static final int imgly_lut_winter_5_5_128 = 0x7f08037a;
   public static final int imgly_lut_x400_5_5_128 = 0x7f08037b;
   /**
    * The seven category fields start a second run, 0x7f0804a6 to 0x7f0804ac, rather than
    * continuing on from 0x7f08037b, so the two groups do not form one range of values; this one
    * spells b_w where R$string has pesdk_filter_folder_b_and_w.
    */
   public static final int pesdk_filter_category_b_w = 0x7f0804a6;
   public static final int pesdk_filter_category_cold = 0x7f0804a7;
   public static final int pesdk_filter_category_duotone = 0x7f0804a8;
   public static final int pesdk_filter_category_legacy = 0x7f0804a9;
   public static final int pesdk_filter_category_smooth = 0x7f0804aa;
   public static final int pesdk_filter_category_vintage = 0x7f0804ab;
   public static final int pesdk_filter_category_warm = 0x7f0804ac;
}
