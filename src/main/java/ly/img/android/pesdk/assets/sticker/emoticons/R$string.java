/*
 * Holds int identifiers for the display text of the emoticon sticker set: one for the category's
 * name and one for each sticker's name. The sticker names use the same suffixes, in the same
 * order, as the image identifiers in the drawable class beside it, so an image and its label pair
 * up by suffix. The numbers themselves do not line up: alien is 2131231630 for the image and
 * 2132017404 for the text. As with the image class, every field is a literal static final int, so
 * readers compile the value into their own code, and an edit takes effect in a reader only after
 * it is rebuilt.
 */
package ly.img.android.pesdk.assets.sticker.emoticons;

/**
 * The class holds only constants and no methods, so nothing reads or writes state through it.
 */
public final class R$string {
    /**
     * This is the single category-level entry. The value just after it, 2132017403, belongs to no
     * field here, so the sticker names start at 2132017404 rather than directly after this one.
     */
    public static final int imgly_sticker_category_name_emoticons = 2132017402;
    /**
     * From here to the wrestler field, the values run without gaps, one per field. That gives 58
     * fields spanning 2132017404 to 2132017461, or 57 steps, which matches the count and order of
     * the image identifiers.
     */
    public static final int imgly_sticker_name_emoticons_alien = 2132017404;
    public static final int imgly_sticker_name_emoticons_angel = 2132017405;
    public static final int imgly_sticker_name_emoticons_angry = 2132017406;
    public static final int imgly_sticker_name_emoticons_anxious = 2132017407;
    public static final int imgly_sticker_name_emoticons_asleep = 2132017408;
    public static final int imgly_sticker_name_emoticons_attention = 2132017409;
    public static final int imgly_sticker_name_emoticons_baby_chicken = 2132017410;
    public static final int imgly_sticker_name_emoticons_batman = 2132017411;
    public static final int imgly_sticker_name_emoticons_beer = 2132017412;
    public static final int imgly_sticker_name_emoticons_blush = 2132017413;
    public static final int imgly_sticker_name_emoticons_boxer = 2132017414;
    public static final int imgly_sticker_name_emoticons_business = 2132017415;
    public static final int imgly_sticker_name_emoticons_chicken = 2132017416;
    public static final int imgly_sticker_name_emoticons_cool = 2132017417;
    public static final int imgly_sticker_name_emoticons_cry = 2132017418;
    public static final int imgly_sticker_name_emoticons_deceased = 2132017419;
    public static final int imgly_sticker_name_emoticons_devil = 2132017420;
    public static final int imgly_sticker_name_emoticons_duckface = 2132017421;
    public static final int imgly_sticker_name_emoticons_furious = 2132017422;
    public static final int imgly_sticker_name_emoticons_grin = 2132017423;
    public static final int imgly_sticker_name_emoticons_guitar = 2132017424;
    public static final int imgly_sticker_name_emoticons_harry_potter = 2132017425;
    public static final int imgly_sticker_name_emoticons_hippie = 2132017426;
    public static final int imgly_sticker_name_emoticons_hitman = 2132017427;
    public static final int imgly_sticker_name_emoticons_humourous = 2132017428;
    public static final int imgly_sticker_name_emoticons_idea = 2132017429;
    public static final int imgly_sticker_name_emoticons_impatient = 2132017430;
    public static final int imgly_sticker_name_emoticons_kiss = 2132017431;
    /**
     * kiss and kisses are distinct entries with values 2132017431 and 2132017432, each paired with
     * its own image constant, so neither may be folded into the other.
     */
    public static final int imgly_sticker_name_emoticons_kisses = 2132017432;
    public static final int imgly_sticker_name_emoticons_laugh = 2132017433;
    public static final int imgly_sticker_name_emoticons_loud_cry = 2132017434;
    public static final int imgly_sticker_name_emoticons_loving = 2132017435;
    public static final int imgly_sticker_name_emoticons_masked = 2132017436;
    public static final int imgly_sticker_name_emoticons_music = 2132017437;
    public static final int imgly_sticker_name_emoticons_nerd = 2132017438;
    public static final int imgly_sticker_name_emoticons_ninja = 2132017439;
    /**
     * This is one of the longest suffixes. It must match the image field's suffix character for
     * character, or pairing by name finds no partner.
     */
    public static final int imgly_sticker_name_emoticons_not_speaking_to_you = 2132017440;
    public static final int imgly_sticker_name_emoticons_pig = 2132017441;
    public static final int imgly_sticker_name_emoticons_pumpkin = 2132017442;
    public static final int imgly_sticker_name_emoticons_question = 2132017443;
    public static final int imgly_sticker_name_emoticons_rabbit = 2132017444;
    public static final int imgly_sticker_name_emoticons_sad = 2132017445;
    public static final int imgly_sticker_name_emoticons_sick = 2132017446;
    public static final int imgly_sticker_name_emoticons_skateboard = 2132017447;
    public static final int imgly_sticker_name_emoticons_skull = 2132017448;
    public static final int imgly_sticker_name_emoticons_sleepy = 2132017449;
    public static final int imgly_sticker_name_emoticons_smile = 2132017450;
    public static final int imgly_sticker_name_emoticons_smoking = 2132017451;
    public static final int imgly_sticker_name_emoticons_sobbing = 2132017452;
    public static final int imgly_sticker_name_emoticons_star = 2132017453;
    public static final int imgly_sticker_name_emoticons_steaming_furious = 2132017454;
    public static final int imgly_sticker_name_emoticons_sunbathing = 2132017455;
    public static final int imgly_sticker_name_emoticons_tired = 2132017456;
    public static final int imgly_sticker_name_emoticons_tongue_out_wink = 2132017457;
    public static final int imgly_sticker_name_emoticons_wave = 2132017458;
    public static final int imgly_sticker_name_emoticons_wide_grin = 2132017459;
    public static final int imgly_sticker_name_emoticons_wink = 2132017460;
    /**
     * This is the last name entry and the largest value in the class. A new sticker name that
     * continues the run would take 2132017462, and it needs an image field with the same suffix
     * for the pairing to hold.
     */
    public static final int imgly_sticker_name_emoticons_wrestler = 2132017461;
}
