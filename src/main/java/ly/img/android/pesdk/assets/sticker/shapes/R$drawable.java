/*
 * Holds int identifiers for the drawable images of a sticker set, one public static final constant
 * per image. Other code can pass these ids to Android resource lookups instead of literal numbers.
 * The class has no methods or state beyond these constants.
 */
package ly.img.android.pesdk.assets.sticker.shapes;

public final class R$drawable {
    /**
     * The twenty values run consecutively from 2131231688 to 2131231707 in declaration order. If a
     * value here stops matching the packaged resource table, a lookup by that id no longer finds
     * this image.
     */
    public static final int imgly_sticker_shapes_arrow_02 = 2131231688;
    public static final int imgly_sticker_shapes_arrow_03 = 2131231689;
    public static final int imgly_sticker_shapes_badge_01 = 2131231690;
    public static final int imgly_sticker_shapes_badge_04 = 2131231691;
    public static final int imgly_sticker_shapes_badge_06 = 2131231692;
    public static final int imgly_sticker_shapes_badge_08 = 2131231693;
    public static final int imgly_sticker_shapes_badge_11 = 2131231694;
    public static final int imgly_sticker_shapes_badge_12 = 2131231695;
    public static final int imgly_sticker_shapes_badge_13 = 2131231696;
    public static final int imgly_sticker_shapes_badge_15 = 2131231697;
    public static final int imgly_sticker_shapes_badge_18 = 2131231698;
    public static final int imgly_sticker_shapes_badge_19 = 2131231699;
    public static final int imgly_sticker_shapes_badge_20 = 2131231700;
    public static final int imgly_sticker_shapes_badge_28 = 2131231701;
    public static final int imgly_sticker_shapes_badge_32 = 2131231702;
    public static final int imgly_sticker_shapes_badge_35 = 2131231703;
    public static final int imgly_sticker_shapes_badge_36 = 2131231704;
    public static final int imgly_sticker_shapes_spray_01 = 2131231705;
    public static final int imgly_sticker_shapes_spray_03 = 2131231706;
    public static final int imgly_sticker_shapes_spray_04 = 2131231707;
}
