/*
 * Holds int identifiers for the text strings of the same sticker set, each a public static final
 * constant for Android string lookups such as getString. There is one id for the category title
 * and one display name per sticker.
 */
package ly.img.android.pesdk.assets.sticker.shapes;

public final class R$string {
    /**
     * The category id stands apart from the per-sticker block below, which starts at 2132017462
     * rather than continuing from this value.
     */
    public static final int imgly_sticker_category_name_shapes = 2132017403;
    /**
     * Each name constant shares its suffix with a drawable constant, for example arrow_02 here and
     * imgly_sticker_shapes_arrow_02 among the drawables. The twenty ids run consecutively up to
     * 2132017481.
     */
    public static final int imgly_sticker_name_shapes_arrow_02 = 2132017462;
    public static final int imgly_sticker_name_shapes_arrow_03 = 2132017463;
    public static final int imgly_sticker_name_shapes_badge_01 = 2132017464;
    public static final int imgly_sticker_name_shapes_badge_04 = 2132017465;
    public static final int imgly_sticker_name_shapes_badge_06 = 2132017466;
    public static final int imgly_sticker_name_shapes_badge_08 = 2132017467;
    public static final int imgly_sticker_name_shapes_badge_11 = 2132017468;
    public static final int imgly_sticker_name_shapes_badge_12 = 2132017469;
    public static final int imgly_sticker_name_shapes_badge_13 = 2132017470;
    public static final int imgly_sticker_name_shapes_badge_15 = 2132017471;
    public static final int imgly_sticker_name_shapes_badge_18 = 2132017472;
    public static final int imgly_sticker_name_shapes_badge_19 = 2132017473;
    public static final int imgly_sticker_name_shapes_badge_20 = 2132017474;
    public static final int imgly_sticker_name_shapes_badge_28 = 2132017475;
    public static final int imgly_sticker_name_shapes_badge_32 = 2132017476;
    public static final int imgly_sticker_name_shapes_badge_35 = 2132017477;
    public static final int imgly_sticker_name_shapes_badge_36 = 2132017478;
    public static final int imgly_sticker_name_shapes_spray_01 = 2132017479;
    public static final int imgly_sticker_name_shapes_spray_03 = 2132017480;
    public static final int imgly_sticker_name_shapes_spray_04 = 2132017481;
}
