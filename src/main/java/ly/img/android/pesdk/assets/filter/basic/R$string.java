/*
 * Gives names to int string resource identifiers as public static final constants: one per filter
 * asset name, including a none entry, and one per folder. Callers read a field wherever a string
 * resource ID is expected; with no methods or state of its own, the class imposes no call order.
 */
package ly.img.android.pesdk.assets.filter.basic;

/**
 * The fields are constant expressions, so they can serve as case labels in a switch statement;
 * that holds only while each stays a static final int initialized from a literal.
 */
public final class R$string {
   /**
    * Values climb by one from 0x7f14022e here to 0x7f140253 at pesdk_filter_asset_hicon, then
    * resume at 0x7f140255 with pesdk_filter_asset_k1, so one number between them is used by no
    * field in this class and one ID cannot be found from another by counting.
    */
   public static final int pesdk_filter_asset_669 = 0x7f14022e;
   public static final int pesdk_filter_asset_70s = 0x7f14022f;
   /**
    * Stems here are not always spelled as in R$drawable: this field has 80s where a drawable name
    * has eighties, and likewise goblin against gobblin, hicon against highcontrast and sx against
    * polasx, so a string field cannot be paired with a drawable field by copying its stem.
    */
   public static final int pesdk_filter_asset_80s = 0x7f140230;
   public static final int pesdk_filter_asset_ad1920 = 0x7f140231;
   public static final int pesdk_filter_asset_ancient = 0x7f140232;
   /**
    * Some stems mix case, such as bBlue, blueShade, noGreen and sepiaHigh, while every drawable
    * name in R$drawable is lower case; Java field names are case-sensitive.
    */
   public static final int pesdk_filter_asset_bBlue = 0x7f140233;
   public static final int pesdk_filter_asset_bleached = 0x7f140234;
   public static final int pesdk_filter_asset_blueShade = 0x7f140235;
   public static final int pesdk_filter_asset_blues = 0x7f140236;
   public static final int pesdk_filter_asset_breeze = 0x7f140237;
   public static final int pesdk_filter_asset_bw = 0x7f140238;
   public static final int pesdk_filter_asset_candy = 0x7f140239;
   public static final int pesdk_filter_asset_carb = 0x7f14023a;
   public static final int pesdk_filter_asset_celsius = 0x7f14023b;
   public static final int pesdk_filter_asset_chest = 0x7f14023c;
   public static final int pesdk_filter_asset_classic = 0x7f14023d;
   public static final int pesdk_filter_asset_colorful = 0x7f14023e;
   public static final int pesdk_filter_asset_cool = 0x7f14023f;
   public static final int pesdk_filter_asset_creamy = 0x7f140240;
   /**
    * None of the eight duotone fields, duotoneBreezy through duotoneSunset, has an imgly_lut field
    * with a duotone stem in R$drawable, whose only duotone name is pesdk_filter_category_duotone.
    */
   public static final int pesdk_filter_asset_duotoneBreezy = 0x7f140241;
   public static final int pesdk_filter_asset_duotoneClash = 0x7f140242;
   public static final int pesdk_filter_asset_duotoneDeepBlue = 0x7f140243;
   public static final int pesdk_filter_asset_duotoneDesert = 0x7f140244;
   public static final int pesdk_filter_asset_duotoneFrog = 0x7f140245;
   public static final int pesdk_filter_asset_duotonePeach = 0x7f140246;
   public static final int pesdk_filter_asset_duotonePlum = 0x7f140247;
   public static final int pesdk_filter_asset_duotoneSunset = 0x7f140248;
   public static final int pesdk_filter_asset_dynamic = 0x7f140249;
   public static final int pesdk_filter_asset_elder = 0x7f14024a;
   public static final int pesdk_filter_asset_evening = 0x7f14024b;
   public static final int pesdk_filter_asset_fall = 0x7f14024c;
   public static final int pesdk_filter_asset_fixie = 0x7f14024d;
   public static final int pesdk_filter_asset_food = 0x7f14024e;
   public static final int pesdk_filter_asset_fridge = 0x7f14024f;
   public static final int pesdk_filter_asset_front = 0x7f140250;
   public static final int pesdk_filter_asset_glam = 0x7f140251;
   public static final int pesdk_filter_asset_goblin = 0x7f140252;
   public static final int pesdk_filter_asset_hicon = 0x7f140253;
   public static final int pesdk_filter_asset_k1 = 0x7f140255;
   public static final int pesdk_filter_asset_k2 = 0x7f140256;
   public static final int pesdk_filter_asset_k6 = 0x7f140257;
   public static final int pesdk_filter_asset_keen = 0x7f140258;
   public static final int pesdk_filter_asset_lenin = 0x7f140259;
   public static final int pesdk_filter_asset_litho = 0x7f14025a;
   public static final int pesdk_filter_asset_lomo = 0x7f14025b;
   public static final int pesdk_filter_asset_lomo100 = 0x7f14025c;
   public static final int pesdk_filter_asset_lucid = 0x7f14025d;
   public static final int pesdk_filter_asset_mellow = 0x7f14025e;
   public static final int pesdk_filter_asset_neat = 0x7f14025f;
   public static final int pesdk_filter_asset_noGreen = 0x7f140260;
   /**
    * This none entry sits in the alphabetical run like a filter name, yet R$drawable has no
    * imgly_lut field with a none stem.
    */
   public static final int pesdk_filter_asset_none = 0x7f140261;
   public static final int pesdk_filter_asset_orchid = 0x7f140262;
   public static final int pesdk_filter_asset_pale = 0x7f140263;
   public static final int pesdk_filter_asset_pitched = 0x7f140264;
   public static final int pesdk_filter_asset_plate = 0x7f140265;
   public static final int pesdk_filter_asset_pro400 = 0x7f140266;
   public static final int pesdk_filter_asset_quozi = 0x7f140267;
   public static final int pesdk_filter_asset_sepiaHigh = 0x7f140268;
   public static final int pesdk_filter_asset_settled = 0x7f140269;
   public static final int pesdk_filter_asset_sin = 0x7f14026a;
   public static final int pesdk_filter_asset_soft = 0x7f14026b;
   public static final int pesdk_filter_asset_steel = 0x7f14026c;
   public static final int pesdk_filter_asset_summer = 0x7f14026d;
   public static final int pesdk_filter_asset_sunset = 0x7f14026e;
   public static final int pesdk_filter_asset_sx = 0x7f14026f;
   public static final int pesdk_filter_asset_tender = 0x7f140270;
   public static final int pesdk_filter_asset_texas = 0x7f140271;
   public static final int pesdk_filter_asset_twilight = 0x7f140272;
   public static final int pesdk_filter_asset_winter = 0x7f140273;
   public static final int pesdk_filter_asset_x400 = 0x7f140274;
   /**
    * The seven folder fields carry on the single-step run straight after pesdk_filter_asset_x400
    * and end at 0x7f14027b; their stems cold, duotone, legacy, smooth, vintage and warm also
    * appear in the category field names of R$drawable.
    */
   public static final int pesdk_filter_folder_b_and_w = 0x7f140275;
   public static final int pesdk_filter_folder_cold = 0x7f140276;
   public static final int pesdk_filter_folder_duotone = 0x7f140277;
   public static final int pesdk_filter_folder_legacy = 0x7f140278;
   public static final int pesdk_filter_folder_smooth = 0x7f140279;
   public static final int pesdk_filter_folder_vintage = 0x7f14027a;
   public static final int pesdk_filter_folder_warm = 0x7f14027b;
}
