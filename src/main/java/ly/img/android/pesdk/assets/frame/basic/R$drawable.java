/*
 * Holds integer drawable resource IDs for four frame styles, with nine IDs per style: a thumbnail
 * plus four edge pieces and four corner pieces. The fields are assigned in the static block rather
 * than where they are declared, so they are not compile-time constants. Other classes therefore
 * read them at run time instead of inlining them, and they cannot be used as switch case labels.
 * The _thumb names match the ones FramePackBasic passes to ImageSource.create.
 */
package ly.img.android.pesdk.assets.frame.basic;

public final class R$drawable {
	public final static int imgly_frame_art_decor_bottom;
	public final static int imgly_frame_art_decor_bottom_left;
	public final static int imgly_frame_art_decor_bottom_right;
	public final static int imgly_frame_art_decor_left;
	public final static int imgly_frame_art_decor_right;
	/**
	 * This is the only art decor entry that FramePackBasic names; there ImageSource.create wraps
	 * it as the item's thumbnail image.
	 */
	public final static int imgly_frame_art_decor_thumb;
	public final static int imgly_frame_art_decor_top;
	public final static int imgly_frame_art_decor_top_left;
	public final static int imgly_frame_art_decor_top_right;
	public final static int imgly_frame_black_passepartout_bottom;
	public final static int imgly_frame_black_passepartout_bottom_left;
	public final static int imgly_frame_black_passepartout_bottom_right;
	public final static int imgly_frame_black_passepartout_left;
	public final static int imgly_frame_black_passepartout_right;
	public final static int imgly_frame_black_passepartout_thumb;
	public final static int imgly_frame_black_passepartout_top;
	public final static int imgly_frame_black_passepartout_top_left;
	public final static int imgly_frame_black_passepartout_top_right;
	public final static int imgly_frame_dia_bottom;
	public final static int imgly_frame_dia_bottom_left;
	public final static int imgly_frame_dia_bottom_right;
	public final static int imgly_frame_dia_left;
	public final static int imgly_frame_dia_right;
	public final static int imgly_frame_dia_thumb;
	public final static int imgly_frame_dia_top;
	public final static int imgly_frame_dia_top_left;
	public final static int imgly_frame_dia_top_right;
	public final static int imgly_frame_wood_passepartout_bottom;
	public final static int imgly_frame_wood_passepartout_bottom_left;
	public final static int imgly_frame_wood_passepartout_bottom_right;
	public final static int imgly_frame_wood_passepartout_left;
	public final static int imgly_frame_wood_passepartout_right;
	public final static int imgly_frame_wood_passepartout_thumb;
	public final static int imgly_frame_wood_passepartout_top;
	public final static int imgly_frame_wood_passepartout_top_left;
	public final static int imgly_frame_wood_passepartout_top_right;
	static {
		// The values rise by one per field, in the same alphabetical order as the declarations. So
		// the art decor group spans 0x7f080236 through 0x7f08023e, and each later group starts at
		// the next value.
		imgly_frame_art_decor_bottom = 0x7f080236;
		imgly_frame_art_decor_bottom_left = 0x7f080237;
		imgly_frame_art_decor_bottom_right = 0x7f080238;
		imgly_frame_art_decor_left = 0x7f080239;
		imgly_frame_art_decor_right = 0x7f08023a;
		imgly_frame_art_decor_thumb = 0x7f08023b;
		imgly_frame_art_decor_top = 0x7f08023c;
		imgly_frame_art_decor_top_left = 0x7f08023d;
		imgly_frame_art_decor_top_right = 0x7f08023e;
		// The black passepartout group runs from 0x7f08023f to 0x7f080247, and its thumb is
		// 0x7f080244.
		imgly_frame_black_passepartout_bottom = 0x7f08023f;
		imgly_frame_black_passepartout_bottom_left = 0x7f080240;
		imgly_frame_black_passepartout_bottom_right = 0x7f080241;
		imgly_frame_black_passepartout_left = 0x7f080242;
		imgly_frame_black_passepartout_right = 0x7f080243;
		imgly_frame_black_passepartout_thumb = 0x7f080244;
		imgly_frame_black_passepartout_top = 0x7f080245;
		imgly_frame_black_passepartout_top_left = 0x7f080246;
		imgly_frame_black_passepartout_top_right = 0x7f080247;
		// The dia group runs from 0x7f080248 to 0x7f080250, and its thumb is 0x7f08024d.
		imgly_frame_dia_bottom = 0x7f080248;
		imgly_frame_dia_bottom_left = 0x7f080249;
		imgly_frame_dia_bottom_right = 0x7f08024a;
		imgly_frame_dia_left = 0x7f08024b;
		imgly_frame_dia_right = 0x7f08024c;
		imgly_frame_dia_thumb = 0x7f08024d;
		imgly_frame_dia_top = 0x7f08024e;
		imgly_frame_dia_top_left = 0x7f08024f;
		imgly_frame_dia_top_right = 0x7f080250;
		// The wood passepartout group runs from 0x7f080251 to 0x7f080259, and its thumb is
		// 0x7f080256.
		imgly_frame_wood_passepartout_bottom = 0x7f080251;
		imgly_frame_wood_passepartout_bottom_left = 0x7f080252;
		imgly_frame_wood_passepartout_bottom_right = 0x7f080253;
		imgly_frame_wood_passepartout_left = 0x7f080254;
		imgly_frame_wood_passepartout_right = 0x7f080255;
		imgly_frame_wood_passepartout_thumb = 0x7f080256;
		imgly_frame_wood_passepartout_top = 0x7f080257;
		imgly_frame_wood_passepartout_top_left = 0x7f080258;
		imgly_frame_wood_passepartout_top_right = 0x7f080259;
	}
}
