/*
 * Holds compile-time integer resource ids for the drawables used by the media manager, such as
 * camera, flash, retake and check-mark icons and circle backgrounds.
 */
package wix.com.mediamanager;

public final class R$drawable {
    public static final int circle_black_alpha_bg = 2131230932;
    public static final int circle_white = 2131230935;
    public static final int circle_white_grey_inside = 2131230936;
    public static final int ic_camera = 2131231019;
    public static final int ic_check_mark = 2131231021;
    public static final int ic_flash_auto = 2131231042;
    public static final int ic_flash_off_black_24dp = 2131231043;
    public static final int ic_flash_on = 2131231044;
    public static final int ic_retake_white = 2131231237;
    public static final int ic_switch_camera_black_24dp = 2131231245;
    public static final int ic_videocam = 2131231247;
}
