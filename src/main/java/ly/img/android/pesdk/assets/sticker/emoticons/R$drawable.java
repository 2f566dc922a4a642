/*
 * Holds one int constant per emoticon sticker image, and each constant is a fixed identifier that
 * code passes around in place of the image itself. The class has no methods, no mutable state and
 * no call order, so its only contract is the set of values. Every field is a static final int set
 * from a literal, which makes it a compile-time constant in Java. The value is therefore copied
 * into any class that reads it, and a changed value reaches that reader only after the reader is
 * recompiled.
 */
package ly.img.android.pesdk.assets.sticker.emoticons;

/**
 * The class is final and holds only static constants, so it is never subclassed, and no instance
 * is needed to read any field.
 */
public final class R$drawable {
    /**
     * The 58 identifiers run consecutively from this value up to the wrestler field's 2131231687,
     * one step per field, in alphabetical order of suffix. For example, alien is 2131231630, angel
     * is 2131231631, and wrestler sits 57 steps above alien. Values must stay distinct, because
     * two names sharing one value could not be told apart by any code comparing identifiers.
     */
    public static final int imgly_sticker_emoticons_alien = 2131231630;
    public static final int imgly_sticker_emoticons_angel = 2131231631;
    public static final int imgly_sticker_emoticons_angry = 2131231632;
    public static final int imgly_sticker_emoticons_anxious = 2131231633;
    public static final int imgly_sticker_emoticons_asleep = 2131231634;
    public static final int imgly_sticker_emoticons_attention = 2131231635;
    public static final int imgly_sticker_emoticons_baby_chicken = 2131231636;
    public static final int imgly_sticker_emoticons_batman = 2131231637;
    public static final int imgly_sticker_emoticons_beer = 2131231638;
    public static final int imgly_sticker_emoticons_blush = 2131231639;
    public static final int imgly_sticker_emoticons_boxer = 2131231640;
    public static final int imgly_sticker_emoticons_business = 2131231641;
    public static final int imgly_sticker_emoticons_chicken = 2131231642;
    public static final int imgly_sticker_emoticons_cool = 2131231643;
    public static final int imgly_sticker_emoticons_cry = 2131231644;
    public static final int imgly_sticker_emoticons_deceased = 2131231645;
    public static final int imgly_sticker_emoticons_devil = 2131231646;
    public static final int imgly_sticker_emoticons_duckface = 2131231647;
    public static final int imgly_sticker_emoticons_furious = 2131231648;
    public static final int imgly_sticker_emoticons_grin = 2131231649;
    public static final int imgly_sticker_emoticons_guitar = 2131231650;
    public static final int imgly_sticker_emoticons_harry_potter = 2131231651;
    public static final int imgly_sticker_emoticons_hippie = 2131231652;
    public static final int imgly_sticker_emoticons_hitman = 2131231653;
    public static final int imgly_sticker_emoticons_humourous = 2131231654;
    public static final int imgly_sticker_emoticons_idea = 2131231655;
    public static final int imgly_sticker_emoticons_impatient = 2131231656;
    public static final int imgly_sticker_emoticons_kiss = 2131231657;
    /**
     * kiss and kisses are separate entries with adjacent values, 2131231657 and 2131231658, so
     * treating one name as the other's plural would select the wrong image.
     */
    public static final int imgly_sticker_emoticons_kisses = 2131231658;
    public static final int imgly_sticker_emoticons_laugh = 2131231659;
    public static final int imgly_sticker_emoticons_loud_cry = 2131231660;
    public static final int imgly_sticker_emoticons_loving = 2131231661;
    public static final int imgly_sticker_emoticons_masked = 2131231662;
    public static final int imgly_sticker_emoticons_music = 2131231663;
    public static final int imgly_sticker_emoticons_nerd = 2131231664;
    public static final int imgly_sticker_emoticons_ninja = 2131231665;
    /**
     * Each suffix in this class has a text constant with the same suffix in this package's string
     * class. The pairing holds only by name, since no arithmetic links the two sets of numbers.
     */
    public static final int imgly_sticker_emoticons_not_speaking_to_you = 2131231666;
    public static final int imgly_sticker_emoticons_pig = 2131231667;
    public static final int imgly_sticker_emoticons_pumpkin = 2131231668;
    public static final int imgly_sticker_emoticons_question = 2131231669;
    public static final int imgly_sticker_emoticons_rabbit = 2131231670;
    public static final int imgly_sticker_emoticons_sad = 2131231671;
    public static final int imgly_sticker_emoticons_sick = 2131231672;
    public static final int imgly_sticker_emoticons_skateboard = 2131231673;
    public static final int imgly_sticker_emoticons_skull = 2131231674;
    public static final int imgly_sticker_emoticons_sleepy = 2131231675;
    public static final int imgly_sticker_emoticons_smile = 2131231676;
    public static final int imgly_sticker_emoticons_smoking = 2131231677;
    public static final int imgly_sticker_emoticons_sobbing = 2131231678;
    public static final int imgly_sticker_emoticons_star = 2131231679;
    public static final int imgly_sticker_emoticons_steaming_furious = 2131231680;
    public static final int imgly_sticker_emoticons_sunbathing = 2131231681;
    public static final int imgly_sticker_emoticons_tired = 2131231682;
    public static final int imgly_sticker_emoticons_tongue_out_wink = 2131231683;
    public static final int imgly_sticker_emoticons_wave = 2131231684;
    public static final int imgly_sticker_emoticons_wide_grin = 2131231685;
    public static final int imgly_sticker_emoticons_wink = 2131231686;
    /**
     * This is the highest value in the class. A field added after it that keeps the run gapless
     * would take 2131231688, and it would also need a text constant with the same suffix in the
     * string class.
     */
    public static final int imgly_sticker_emoticons_wrestler = 2131231687;
}
